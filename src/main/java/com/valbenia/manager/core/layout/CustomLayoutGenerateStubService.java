/*
 * Generates a default layout body for the selected layout record and saves it over the stored
 * layout, all within initialize. The record is read into a LayoutDefinition, and its target table
 * is resolved through the container data model and its root node. A missing model, root or table
 * leads to a localized error instead of a save. The other lifecycle hooks do nothing, and
 * processEventOutcome passes its outcome through.
 */
package com.valbenia.manager.core.layout;

import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.modeling.extensions.DataModelExtensionContext;
import com.valbenia.schema.DataModel;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.service.Session;
import com.valbenia.ui.layout.LayoutBuilder;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.ui.layout.persist.LayoutLoadSaveHelper;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceExtended;
import com.valbenia.userservice.UserServiceInitializeContext;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.Locale;

/**
 * This user service generates a default layout for the selected {@link LayoutDefinition}
 * and saves it, overwriting the existing layout.
 * It generates a layout based on the target table fields.
 */
public final class CustomLayoutGenerateStubService implements UserServiceExtended<RecordEntitySelection> {


    /**
     * Key that ties this service to its declaration, which returns this same constant from
     * getServiceKey.
     */
    public static final ServiceKey SERVICE_KEY = ServiceKeyInternal.LAYOUT_GENERATE_STUB;

    @Override
    public UserServiceEventOutcome initialize(UserServiceInitializeContext<RecordEntitySelection> context) {
        RecordEntitySelection entitySelection = context.getEntitySelection();
        Session session = context.getSession();

        // read the layout definition from the selected record
        LayoutDefinition layout = LayoutLoadSaveHelper.adaptationToLayout(entitySelection.getRecord());

        // generate stub
        DataModel containerDataModelOrNull = DataModelExtensionContext.getContainerDataModelOrNull();
        // Each lookup stays null when the step before it found nothing, so a missing container
        // data model or root node falls through to the error branch below instead of throwing.
        SchemaNode rootNode = null;
        if (containerDataModelOrNull != null){
            rootNode = containerDataModelOrNull.getRootNode();
        }
        SchemaNode targetTableNode = null;
        if (rootNode != null){
            // The layout's target table is held as a path string and resolved from the model root;
            // a null result also leads to the error branch.
            targetTableNode = rootNode.getNode(Path.parse(layout.getTargetTable()));
        }
        if (targetTableNode != null){
            // The body is replaced before saving, so the saved record carries the freshly
            // generated layout and whatever body it had before is overwritten.
            layout.setBody(LayoutBuilder.defaultLayoutForTable(targetTableNode));
            LayoutLoadSaveHelper.saveAndOverwriteExistingLayout(layout, entitySelection.getDataset(), session);
        } else {
            // Only reached when no target table node was found; nothing is saved in this branch,
            // and the error text uses the session locale.
            Locale locale = session.getLocale();
            context.addError(UiMessages.get_CustomLayout_GenerateStubServiceService_Error_NoModel().formatMessage(locale));
        }
        // Both branches close the service after this single step, whether or not an error was
        // added above.
        return UserServiceNext.nextClose();
    }

    @Override
    public void setupObjectContext(UserServiceSetupObjectContext<RecordEntitySelection> userServiceSetupObjectContext, UserServiceObjectContextBuilder userServiceObjectContextBuilder) {
        // do nothing
    }

    @Override
    public void setupDisplay(UserServiceSetupDisplayContext<RecordEntitySelection> userServiceSetupDisplayContext, UserServiceDisplayConfigurator userServiceDisplayConfigurator) {
        // do nothing
    }

    @Override
    public void validate(UserServiceValidateContext<RecordEntitySelection> userServiceValidateContext) {
        // do nothing
    }

    @Override
    public UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<RecordEntitySelection> userServiceProcessEventOutcomeContext, UserServiceEventOutcome userServiceEventOutcome) {
        // Passes the incoming outcome through unchanged.
        return userServiceEventOutcome;
    }

}
