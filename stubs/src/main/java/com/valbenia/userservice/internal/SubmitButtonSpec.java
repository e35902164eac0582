// Stand-in for the host's SubmitButtonSpec: only the members this module calls.
package com.valbenia.userservice.internal;

public class SubmitButtonSpec
{
}
