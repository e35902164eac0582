// Stand-in for the host's EvbSessionPublisher: only the members this module calls.
package com.onwbp.adaptation;

public class EvbSessionPublisher
{
}
