// Stand-in for the host's SchemaCacheSynchronizer: only the members this module calls.
package com.onwbp.base.schema.definition;

public class SchemaCacheSynchronizer
{
}
