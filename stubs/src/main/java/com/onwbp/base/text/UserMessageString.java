// Stand-in for the host's UserMessageString: only the members this module calls.
package com.onwbp.base.text;

public class UserMessageString
{
}
