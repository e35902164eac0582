// Stand-in for the host's OResourceType: only the members this module calls.
package com.onwbp.base.repository;

public class OResourceType
{
}
