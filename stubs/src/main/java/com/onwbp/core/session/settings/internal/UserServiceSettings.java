// Stand-in for the host's UserServiceSettings: only the members this module calls.
package com.onwbp.core.session.settings.internal;

public class UserServiceSettings
{
}
