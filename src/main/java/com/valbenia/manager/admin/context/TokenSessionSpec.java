/*
 * Holds a token id together with the user sessions that share it, the login of the logged-in user
 * when one can be read, and a flag saying whether those sessions may be destroyed under
 * application locking. The one-session constructor builds a fresh one-element list. The
 * three-argument constructor keeps the given collection as passed.
 */
package com.valbenia.manager.admin.context;

import com.onwbp.core.session.UserSession;

import java.util.ArrayList;
import java.util.Collection;

/*
 * Describes a user session with his corresponding token id.
 */
public final class TokenSessionSpec
{
  private String userLogin;

 
	private final String tokenId;

 
	private final Collection<UserSession> userSessions;
 
  /**
   * Stays false until the setter is called, since neither constructor sets it.
   */
  private boolean isDestroyableInApplicationLocking;

 
	public TokenSessionSpec(UserSession userSession)
	{
		try
		{
		  // If the session is not logged in, userLogin keeps its default null.
		  if(userSession.getSession().isUserLoggedIn())
      {
        this.userLogin = userSession.getSessionContext().getSession().getUserReference().getUserId();
      }
		}
		catch(NullPointerException e)
		{
			// Any null in the chain of getters also leaves the login null instead of failing
			// construction.
			this.userLogin = null;
		}
		this.tokenId = userSession.getTokenId();
		// getUserSessions returns this same list, so callers read and change it directly.
		this.userSessions= new ArrayList<UserSession>();
		this.userSessions.add(userSession);
	}

  public TokenSessionSpec(
    String userLogin, String tokenId, Collection<UserSession> userSessions)
  {
    this.userLogin = userLogin;
    this.tokenId = tokenId;
    this.userSessions = userSessions;
  }
  
  public final String getUserLogin()
  {
    return this.userLogin;
  }
  
  public final String getTokenId()
  {
    return this.tokenId;
  }
  
  public final Collection<UserSession> getUserSessions()
  {
    return this.userSessions;
  }
  
  public final boolean isDestroyableInApplicationLocking()
  {
    return this.isDestroyableInApplicationLocking;
  }
  
  public final void setDestroyableInApplicationLocking(boolean destroyableInApplicationLocking)
  {
    this.isDestroyableInApplicationLocking = destroyableInApplicationLocking;
  }
}
