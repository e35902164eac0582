// Stand-in for the host's ServiceName: only the members this module calls.
package com.onwbp.base.service;

public class ServiceName
{
}
