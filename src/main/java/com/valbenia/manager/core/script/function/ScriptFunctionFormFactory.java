package com.valbenia.manager.core.script.function;

import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.schema.UserServiceRecordFormContext;
import com.valbenia.userservice.schema.UserServiceRecordFormFactory;
import com.valbenia.userservice.schema.UserServiceRecordFormFactoryContext;

/**
 * Definition of the User Service for a script function record.
 * <p>
 * This service is called when
 * "view record details" or "create" or "duplicate" are launched in the script function table.
 */
public final class ScriptFunctionFormFactory implements UserServiceRecordFormFactory {

    /**
     * No setup is needed here.
     */
    @Override
    public void setup(final UserServiceRecordFormFactoryContext aContext) {
    }

    @Override
    public UserService<TableViewEntitySelection> newUserServiceForCreate(final UserServiceRecordFormContext.ForCreate aContext) {
        return new ScriptFunctionCreateService();
    }

    @Override
    public UserService<RecordEntitySelection> newUserServiceForDefault(final UserServiceRecordFormContext.ForDefault aSelection) {
        return new ScriptFunctionEditRecordService();
    }

    @Override
    public UserService<RecordEntitySelection> newUserServiceForDuplicate(final UserServiceRecordFormContext.ForDuplicate aSelection) {
        return new ScriptFunctionDuplicateService();
    }

}
