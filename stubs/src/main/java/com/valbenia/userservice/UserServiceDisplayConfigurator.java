// Stand-in for the host's UserServiceDisplayConfigurator: only the members this module calls.
package com.valbenia.userservice;

public interface UserServiceDisplayConfigurator extends com.valbenia.ui.UIResourceLocator
{
}
