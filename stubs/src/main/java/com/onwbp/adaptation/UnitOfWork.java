// Stand-in for the host's UnitOfWork: only the members this module calls.
package com.onwbp.adaptation;

public class UnitOfWork
{
}
