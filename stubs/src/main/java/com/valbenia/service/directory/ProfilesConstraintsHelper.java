// Stand-in for the host's ProfilesConstraintsHelper: only the members this module calls.
package com.valbenia.service.directory;

public class ProfilesConstraintsHelper
{
}
