// Stand-in for the host's ProductLicenseManager: only the members this module calls.
package com.onwbp.boot;

public class ProductLicenseManager
{
}
