/*
 * Exposes the objects registered for a user service. Each key is resolved to its path in the user
 * service instance, and the UI builder's state under that path is read: value wrappers for
 * validation contexts and permissions, and the content holder registry for holders and deletion
 * state. Most lookups go through getObjectPathNotNull, while getContentHolder uses the nullable
 * lookup.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.form.internal.UINodePermissionUtils;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceException;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.internal.UserServiceObjectContextInternal;

class UserServiceObjectContextImpl<S extends EntitySelection> extends UserServiceRequestImpl<S>
        implements
        UserServiceObjectContext,
        UserServiceObjectContextInternal {

    UserServiceObjectContextImpl(UserServiceRequestInternalContext<S> aRequest) {
        super(aRequest);
    }

    /**
     * Wraps the object's whole value wrapper in a new ValidationContext built from the same UI
     * builder, session and repository.
     */
    public final ValueContextForInputValidation getValueContext(ObjectKey anObjectKey) {
        UIBuilder builder = getUIBuilder();
        Path objectPath = getUserServiceInstance().getObjectPathNotNull(anObjectKey);
        ValueWrapper valueWrapper = builder.getValidationContext().getValueWrapper(objectPath);
        return new ValidationContext(
                builder,
                builder.getSessionContext(),
                valueWrapper,
                builder.getRepository());
    }

    /**
     * Same as the one-argument form, but narrowed to the wrapper at aPath inside the object.
     */
    public final ValueContextForInputValidation getValueContext(
            ObjectKey anObjectKey,
            Path aPath) {
        UIBuilder builder = getUIBuilder();
        Path objectPath = getUserServiceInstance().getObjectPathNotNull(anObjectKey);
        ValueWrapper valueWrapper = builder.getValidationContext().getValueWrapper(objectPath);
        return new ValidationContext(
                builder,
                builder.getSessionContext(),
                valueWrapper.getWrapperAtPath(aPath),
                builder.getRepository());
    }

    /**
     * The permission is computed for the form node at aPath, relative to the object's value
     * wrapper.
     */
    public final AccessPermission getPermission(ObjectKey anObjectKey, Path aPath) {
        Path objectPath = getUserServiceInstance().getObjectPathNotNull(anObjectKey);
        ValueWrapper valueWrapper =
            getUIBuilder().getValidationContext().getValueWrapper(objectPath);
        return UINodePermissionUtils.getNodeAccessPermissionForForm(valueWrapper, aPath);
    }

    /**
     * Returns null both for an unregistered key and for a path without a content node, instead of
     * throwing.
     */
    public final CfContentHolder getContentHolder(ObjectKey anObjectKey) {
        Path path = getUserServiceInstance().getObjectPath(anObjectKey);
        if (path == null) {
            return null;
        }
        String id = _PathServices.getCfNodeIdFor(path);
        // "N" marks a path that holds no content node
        if (id == "N") {
            return null;
        }
        return getUIBuilder().getManagerContext().getContentHolderRegistry().getContentHolder(id);
    }

    /**
     * An object without a content node reports false, and so does a holder that is not for update.
     * A content node with no holder throws. For an update holder, the data counts as deleted when
     * getUpToDateContent(true) yields null.
     */
    public boolean isDataDeleted(ObjectKey anObjectKey) {
        Path path = getUserServiceInstance().getObjectPathNotNull(anObjectKey);
        String id = _PathServices.getCfNodeIdFor(path);
        if (id == "N") {
            return false;
        }
        CfContentHolder contentHolder =
            getUIBuilder().getManagerContext().getContentHolderRegistry().getContentHolder(id);
        if (contentHolder == null) {
            throw new UserServiceException(
                "Content holder for '" + anObjectKey.getName() + "' not found");
        }
        if (!(contentHolder instanceof CfContentHolderForUpdate)) {
            return false;
        }
        CfContentHolderForUpdate contentHolderForUpdate = (CfContentHolderForUpdate) contentHolder;
        return contentHolderForUpdate.getContent().getUpToDateContent(true) == null;
    }

}
