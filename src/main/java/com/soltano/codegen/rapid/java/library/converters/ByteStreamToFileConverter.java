/*
 * Turns the bytes of a ByteArrayType into a file in the session's temporary directory and returns
 * a path of the form "/image/<name>", choosing a handler by the part of the MIME type before the
 * slash. Image types are decoded with ImageIO and re-encoded using the subtype as the format name.
 * Text types are written unchanged, with an extension taken from the subtype, and
 * application/octet-stream is tried as a JPEG image before falling back to plain text. Both
 * writers share the session attribute ThreadSession.TEMP_SESSION_DIR, so a session must be bound
 * to the current thread.
 */
package com.soltano.codegen.rapid.java.library.converters;

import com.soltano.codegen.rapid.java.library.ByteArrayType;
import com.soltano.codegen.rapid.java.library.RapidUtil;
import com.soltano.codegen.rapid.java.library.logging.RapidLogger;
import com.soltano.pages.ThreadSession;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpSession;

/**
 * Contains the logic for converting a array of bytes into the appropriate file 
 * for consumption.
 *
 */
public class ByteStreamToFileConverter {

  /**
   * Top-level type names such as this one are compared with the text before the slash, while the
   * full constants below are compared with the whole MIME string.
   */
  private static final String APP = "application";
  private static final String APP_OCTET_STREAM= "application/octet-stream";
  private static final String APP_FLASH= "application/x-shockwave-flash";
  
  private static final String AUDIO = "audio";
  private static final String AUDIO_MP3 = "audio/mpeg";
  private static final String AUDIO_WMV = "audio/x-ms-wma";
  private static final String AUDIO_REALAUDIO = "audio/vnd.rn-realaudio";
  private static final String AUDIO_WAV = "audio/x-wav";
  
  private static final String IMAGE = "image";
  
  /**
   * TXT_JS and TXT_PLAIN are subtypes, matched against the text after the slash.
   */
  private static final String TEXT = "text";
  private static final String TXT_JS = "javascript";
  private static final String TXT_PLAIN = "plain";
  
  private static final String VIDEO = "video";

  
  /**
   * Converts a byte stream to a file.
   *
   * @param value the object that could contain a byte stream to be converted
   * @return the path to the converted file or null
   */
  public String convertByteStreamToFile(Object value){
    // Stays null for values that are not ByteArrayType, for unmatched types, and when a handler
    // logs an IOException.
    String rv = null;
    if( value instanceof ByteArrayType ){
      ByteArrayType bat =(ByteArrayType)value;
      String mimeType = bat.getMIMEType();
      // For example "image/png" splits into ["image", "png"]; the image and text branches read
      // index 1, so their MIME types need a slash.
      String[] mimeParts = mimeType.split("/");
      if( mimeParts[0].equals(IMAGE) ){
        try{
          // The subtype serves both as the ImageIO format name and as the file extension, e.g.
          // "png".
          rv = handleImageType(bat, mimeParts[1]);
        }catch(IOException ex){
          RapidLogger.error("Unable to convert Byte Stream to Image.", ex);
        }
      }else if( mimeParts[0].equals(APP ) ){
        // Application and audio handlers get the whole MIME string because they match exact types.
        rv = handleApplicationType(bat, mimeType );
      }else if( mimeParts[0].equals(AUDIO)){
        rv = handleAudioType(bat, mimeType);
      }else if( mimeParts[0].equals(TEXT)){
        try {
          rv = handleTextType(bat, mimeParts[1]);
        } catch (IOException ex) {
          RapidLogger.error("Unable to convert Byte Stream to File.", ex);
        }
      }else if( mimeParts[0].equals(VIDEO)){
      
      }
    }
    return rv;
  }


  private String handleApplicationType(ByteArrayType bat, String mimeType) {
    String rv = null;
    if( mimeType.equals(APP_FLASH) ){
      //handle flash application
    }else if( mimeType.equals(APP_OCTET_STREAM)){
      // handleImageType throws IOException when ImageIO cannot decode the bytes, which routes
      // undecodable octet-streams to the raw ".txt" writer instead.
      try{
        rv = handleImageType(bat, "jpeg");
      }catch(IOException ex){
        try{
          rv = handleTextType(bat, TXT_PLAIN);
        }catch(IOException ty){
          RapidLogger.error("Unable to convert Byte Stream to File.", ty);
        }
      }
    }
    return rv;
  }
  
  /**
   * Decodes the bytes and re-encodes them in the given format, so the stored file may differ
   * byte-wise from the input.
   */
  private String handleImageType(ByteArrayType bat, String imageType ) throws IOException{
    BufferedImage bi = null;
    // ImageIO.read returns null rather than throwing when no registered reader recognises the
    // bytes; that is reported as an IOException.
    bi = ImageIO.read(new ByteArrayInputStream(bat.toByteArray()));
    if( bi == null ){
      throw new IOException("The bytes are not a readable image.");
    }

    File f = null;
    // The directory is created once per session and its path stored, so later files from the same
    // session land beside earlier ones.
    HttpSession httpSession = ThreadSession.getSession();
    String pathName = (String)httpSession.getAttribute(ThreadSession.TEMP_SESSION_DIR);
    if( pathName == null ){
      File sessionDir = RapidUtil.makeTemporaryDirectory();
      pathName = sessionDir.getAbsolutePath();
      httpSession.setAttribute(ThreadSession.TEMP_SESSION_DIR, pathName);
    }
    f = new File(pathName);
    // mkdirs creates the directory when missing and leaves an existing one alone.
    f.mkdirs();
    // Names the file by the current time in milliseconds plus the extension, e.g. "12345.png".
    File imgF = new File(f, String.valueOf(System.currentTimeMillis()) + "." + imageType);
    ImageIO.write(bi, imageType, imgF);
    // The returned value is a URL-style path, not the filesystem location of imgF.
    return "/" + IMAGE + "/" + imgF.getName();
  }
  
  private String handleAudioType(ByteArrayType bat, String mimeType){
    String rv = null;
    if( mimeType.equals(AUDIO_MP3) ){
      //handle mp3
    } else if( mimeType.equals(AUDIO_WMV) ){
      //handle wmv
    }else if( mimeType.equals(AUDIO_REALAUDIO)){
      //handle realaudio
    }else if( mimeType.equals(AUDIO_WAV)){
      //handle wav
    }
    return rv;
  }
  
  /**
   * Writes the bytes as they are, without decoding, so any byte content is accepted.
   */
  private String handleTextType(ByteArrayType bat, String textType) throws IOException{
    String rv =null;
    File f = null;
    HttpSession httpSession = ThreadSession.getSession();
    String pathName = (String)httpSession.getAttribute(ThreadSession.TEMP_SESSION_DIR);
    if( pathName == null ){
      File sessionDir = RapidUtil.makeTemporaryDirectory();
      pathName = sessionDir.getAbsolutePath();
      httpSession.setAttribute(ThreadSession.TEMP_SESSION_DIR, pathName);
    }
    FileOutputStream out = null;
    String fileType = null;
    // "javascript" maps to ".js", "plain" to ".txt", and any other subtype is used directly, e.g.
    // "text/html" gives ".html".
    if( textType.equals( TXT_JS) ){
      fileType = ".js";
    }else if(textType.equals( TXT_PLAIN)){
      fileType = ".txt";
    }else {
     fileType = "." + textType; 
    }
    f = new File(pathName);
    f.mkdirs();
    File text = new File(f, String.valueOf(System.currentTimeMillis()) + fileType);
    out = new FileOutputStream(text);
    // The finally block closes the stream even when write fails; the IOException still reaches the
    // caller.
    try {
      out.write(bat.toByteArray());
    } finally {
      out.close();
    }
    // Like an image, the file is named relative to "/image/".
    rv = "/" + IMAGE + "/" + text.getName();
    return rv;
  }

}
