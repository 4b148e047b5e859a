/*
 * Logs into a per-session ErrorContext stored under ERROR_CONTEXT_ATT, creating it on first use;
 * when no session is bound to the thread, messages are dropped.
 */
package com.soltano.codegen.rapid.java.library.logging;

import com.soltano.pages.ThreadSession;

import javax.servlet.http.HttpSession;

public class JSPLogger implements ILogger{

   public static final String ERROR_CONTEXT_ATT = "ErrorContext";

  private ErrorContext getContext(){
    ErrorContext rv = null;
    HttpSession session = ThreadSession.getSession();
    if( session != null ){
      rv = (ErrorContext)session.getAttribute(ERROR_CONTEXT_ATT);
      if( rv == null ){
        rv = new ErrorContext();
        session.setAttribute(ERROR_CONTEXT_ATT, rv);
      }
    }
    return rv;
  }
  
	public void error( String message , Throwable e ) {
	  ErrorContext ec = getContext();
	  if( ec != null ){
	    // Wrapping in a new Throwable keeps the message together with its cause.
	    ec.addError(new Throwable(message, e));
	  }
	}

	public void info( String info ){
	  ErrorContext ec = getContext();
	  if( ec != null ){
	    ec.addError(info);
	  }
	}
}
