// Stand-in for the host's SuppressFBWarnings: only the members this module calls.
package com.valbenia.spotbugs;

public @interface SuppressFBWarnings
{
	String[] value() default {};

	String justification() default "";
}
