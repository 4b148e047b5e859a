/*
 * Serves image files from the directory named by the session's TempSessionDir attribute. The final
 * name.ext segment of the request URI is resolved in that directory, and its extension becomes the
 * image/ content type. The whole file is then read and written as the response. When the image
 * cannot be resolved, doFilter returns without writing anything and without calling the rest of
 * the chain.
 */
package com.soltano.rapid.jetty.filters;

import com.soltano.pages.ThreadSession;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Filter to provide images to layout
 * 
 */
public class ImageRequestFilter implements Filter
{
    /**
     * Result of lookupImage: the file to send and the content type to send it with.
     */
    private class ImageInfo {
        File localFile;
        String mimeType;
    }
    
    /**
     * Lazily skips any prefix and captures the final word.word pair at the end of the URI. For
     * example, /img/chart.png gives chart.png, and /img/my-chart.png also gives chart.png, since
     * \w excludes the hyphen.
     */
    Pattern IMAGE_NAME_PATTERN = Pattern.compile(".*?(\\w+\\.\\w+)$");
    
    public void destroy()
    {}
    
    public void doFilter(ServletRequest inRequest, ServletResponse inResponse,
            FilterChain inFilterChain) throws IOException, ServletException
    {
        HttpServletRequest request = (HttpServletRequest) inRequest;
        HttpServletResponse response = (HttpServletResponse) inResponse;
        String uri = request.getRequestURI();
        
        ImageInfo image = null;
        
        try {
            // getSession() creates a session if needed; a newly created session has no temp
            // directory attribute, so the lookup then throws.
            image = lookupImage(uri, request.getSession());
        } catch (FileNotFoundException e) {
            return;
        }
        
        response.setContentType(image.mimeType);
        response.setStatus(HttpServletResponse.SC_OK);
        ServletOutputStream servletOutputStream = response.getOutputStream();
        
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(image.localFile));
        // The buffer is sized to the whole file, so each image is held fully in memory; a single
        // read fills it in one call here.
        byte[] imageBytes = new byte[(int) image.localFile.length()];
        try {
            bis.read(imageBytes);
        } finally {
            bis.close();
        }
        
        servletOutputStream.write(imageBytes);
        
        // Commits the status, content type and bytes to the client.
        response.flushBuffer();
    }
    
    public void init(FilterConfig inFilterConfig) throws ServletException
    {}
    
    /**
     * Resolves the image against the session's temp directory. Throws FileNotFoundException when
     * the URI does not match, the session has no temp directory or the file does not exist.
     */
    private ImageInfo lookupImage(String inUri, HttpSession inSession) throws FileNotFoundException
    {
        Matcher matchedUri = IMAGE_NAME_PATTERN.matcher(inUri);
        
        if (matchedUri.matches()) {
            Object o = inSession.getAttribute(ThreadSession.TEMP_SESSION_DIR);
            if (o == null) {
                throw new FileNotFoundException("No temporary directory for this session: " + inUri);
            }
            String imageName = matchedUri.group(1);
            String tempSessionDir = (String) o;
            // The captured name holds only word characters and one dot, so it cannot contain a
            // path separator and resolves directly inside the temp directory.
            File imageFile = new File(tempSessionDir, imageName);
            
            if (imageFile.exists()) {
                // The type is the text after the last dot, taken as written: chart.png gives
                // image/png, and chart.JPG gives image/JPG.
                String type = imageName.substring(imageName.lastIndexOf(".") + 1);
                ImageInfo info = new ImageInfo();
                info.mimeType = "image/" + type;
                info.localFile = imageFile;
                return info;
            } else {
                throw new FileNotFoundException(
                        "Image URI was well-formed but requested image does not exist: "
                                + imageFile.getAbsolutePath());
            }
        } else {
            throw new FileNotFoundException("Cannot resolve Image request URI: " + inUri);
        }
    }
}
