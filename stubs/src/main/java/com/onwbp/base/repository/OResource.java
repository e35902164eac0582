// Stand-in for the host's OResource: only the members this module calls.
package com.onwbp.base.repository;

public class OResource
{
}
