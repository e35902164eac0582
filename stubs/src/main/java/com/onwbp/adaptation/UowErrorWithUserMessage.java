// Stand-in for the host's UowErrorWithUserMessage: only the members this module calls.
package com.onwbp.adaptation;

public class UowErrorWithUserMessage
{
}
