// Stand-in for the host's TServiceCallMode: only the members this module calls.
package com.onwbp.base.schema.definition;

public class TServiceCallMode
{
}
