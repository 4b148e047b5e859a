package com.soltano.pages;

import javax.servlet.http.HttpSession;

/**
 * This class allows access to the HttpSession from objects 
 * that do not have access to the HttpRequest
 */
public final class ThreadSession
{
    /**
     * One session per thread; only SessionAccessFilter sets and clears it.
     */
    private static ThreadLocal<HttpSession> threadSession = new ThreadLocal<HttpSession>();
    
    /**
     * Session attribute name holding the directory path that ImageRequestFilter serves images
     * from.
     */
    public static final String TEMP_SESSION_DIR = "TempSessionDir";
    
    static void setSession(HttpSession session)
    {
        threadSession.set(session);
    }
    
    /**
     * Returns null outside a request passing through SessionAccessFilter.
     */
    public static HttpSession getSession()
    {
        return threadSession.get();
    }
    
}
