// Stand-in for the host's Schema: only the members this module calls.
package com.onwbp.base.schema.definition;

public class Schema
{
}
