/*
 * Binds the request's HTTP session to the current thread for the rest of the filter chain, so
 * ThreadSession.getSession works in code that has no request, and unbinds it afterwards.
 */
package com.soltano.pages;

import com.soltano.codegen.rapid.java.library.logging.RapidLogger;

import java.io.EOFException;
import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class SessionAccessFilter implements Filter
{
    public void destroy()
    {
    }
    
    public void doFilter(ServletRequest inRequest, ServletResponse inResponse,
            FilterChain inFilterChain) throws IOException, ServletException
    {
        try {
            // getSession() with no argument creates a session when the request has none, so
            // downstream code finds one bound.
            ThreadSession.setSession(((HttpServletRequest)inRequest).getSession());
            inFilterChain.doFilter(inRequest, inResponse);
        } catch (IOException ioe) {
            // a client that went away shows as an end of stream; any other failure goes on
            if (!(ioe instanceof EOFException)) throw ioe;
            System.out.println("Supressing spurious jetty broken pipe exception.");
        } catch (Exception e){
            RapidLogger.error("Unable to process the request.", e);            
            throw e;
        } finally {
            // Runs after success, suppression and rethrow alike, so a pooled thread does not carry
            // this session into its next request.
            ThreadSession.setSession(null);
        }
    }
    
    public void init(FilterConfig inFilterConfig) throws ServletException
    {
    }
}
