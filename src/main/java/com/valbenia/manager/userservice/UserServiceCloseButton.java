/*
 * Empty marker type implemented by the close action button spec.
 */
package com.valbenia.manager.userservice;

interface UserServiceCloseButton {

}
