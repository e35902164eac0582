// Stand-in for the host's UnitOfWorkHelper: only the members this module calls.
package com.onwbp.adaptation;

public class UnitOfWorkHelper
{
}
