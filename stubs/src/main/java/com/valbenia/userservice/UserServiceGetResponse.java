// Stand-in for the host's UserServiceGetResponse: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceGetResponse
{
	void setContentType(java.lang.String string);

	void setHeader(java.lang.String string, java.lang.String string2);

	java.io.OutputStream getOutputStream();
}
