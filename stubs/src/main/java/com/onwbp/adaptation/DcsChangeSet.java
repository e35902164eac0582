// Stand-in for the host's DcsChangeSet: only the members this module calls.
package com.onwbp.adaptation;

public class DcsChangeSet
{
}
