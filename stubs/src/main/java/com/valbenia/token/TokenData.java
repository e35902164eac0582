// Stand-in for the host's TokenData: only the members this module calls.
package com.valbenia.token;

public class TokenData
{
}
