// Stand-in for the host's CommonStaticHTMLResources: only the members this module calls.
package com.onwbp.core.session;

public class CommonStaticHTMLResources
{
}
