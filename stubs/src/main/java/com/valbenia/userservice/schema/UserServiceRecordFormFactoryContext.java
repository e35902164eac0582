// Stand-in for the host's UserServiceRecordFormFactoryContext: only the members this module calls.
package com.valbenia.userservice.schema;

public class UserServiceRecordFormFactoryContext
{
}
