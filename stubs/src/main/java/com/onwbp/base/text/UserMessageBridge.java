// Stand-in for the host's UserMessageBridge: only the members this module calls.
package com.onwbp.base.text;

public class UserMessageBridge
{
}
