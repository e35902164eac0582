// Stand-in for the host's TokenRepository: only the members this module calls.
package com.valbenia.token;

public class TokenRepository
{
}
