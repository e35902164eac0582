/*
 * Holds the seven text values a user enters in the wizard plus a license object, and lets the
 * schema engine read and write the text values through metaGet and metaSet, keyed by the
 * WizardConstants keys. osdDefineType registers the matching schema type, with labels, required
 * flags, error messages and facets for each field. The static getWizardContext methods fetch the
 * instance stored at the wizard context path, and getProperties copies the collected values into a
 * WizardProperties. metaSet stores a blank user login or password as null, which the user password
 * constraint depends on.
 */
package com.valbenia.manager.wizard.context;

import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.FacetPattern;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypePassword;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.boot.For;
import com.onwbp.boot.WizardLicenseConstraint;
import com.onwbp.boot.WizardProperties;
import com.onwbp.boot._ProductInfo;
import com.onwbp.boot._ProductLicense;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.WizardSchemaMessages;
import com.valbenia.instance.RepositoryId;
import com.valbenia.manager.core.ToolConstants;
import com.valbenia.manager.wizard.component.WizardCheckUserPwdIfLogin;
import com.valbenia.manager.wizard.uicomponent.LicenseBeanEditor;
import com.valbenia.ui.UIPassword;

/**
 * The Class WizardContext. Data model used to focus wizard on all required data.
 */
public final class WizardContext
  implements SpecificAccess, WizardConstants
{
  // 
  // Attributes
  // 

  private String licenseKey;

  private String repositoryId;

  private String repositoryLabel;

  private String adminLogin;

  private String adminPassword;

  /**
   * Never holds all-blank text, because metaSet turns it into null, so a null check is enough to
   * tell whether a login was given.
   */
  private String userLogin;

  private String userPassword;

  /** license model as object. */
  private _ProductLicense license;

  // 
  // Meta data management
  // 

  @Override
  public final Object metaGet(AspectKey key)
    throws BasicAccessException
  {
    // Keys are compared with ==, so only the constant instances from WizardConstants match; any
    // other key falls through to the exception below.
    if (key == _licenseKeyKey)
    {
      return this.licenseKey;
    }

    if (key == _repositoryIDKey)
    {
      return this.repositoryId;
    }
    if (key == _repositoryLabelKey)
    {
      return this.repositoryLabel;
    }

    if (key == _adminLoginKey)
    {
      return this.adminLogin;
    }
    if (key == _adminPasswordKey)
    {
      return this.adminPassword;
    }

    if (key == _userLoginKey)
    {
      return this.userLogin;
    }
    if (key == _userPasswordKey)
    {
      return this.userPassword;
    }

    // An unknown key raises propertyNotDefined instead of returning null; the license object has
    // no key and cannot be read here.
    throw BasicAccessException.propertyNotDefined(key, this);
  }

  @Override
  public void metaSet(AspectKey key, Object newValue)
    throws BasicAccessException
  {
    if (key == _licenseKeyKey)
    {
      // Each value is cast to String, so a value of another type throws ClassCastException, while
      // null passes the cast and clears the field.
      this.licenseKey = (String) newValue;
      return;
    }

    if (key == _repositoryIDKey)
    {
      this.repositoryId = (String) newValue;
      return;
    }
    if (key == _repositoryLabelKey)
    {
      this.repositoryLabel = (String) newValue;
      return;
    }

    if (key == _adminLoginKey)
    {
      this.adminLogin = (String) newValue;
      return;
    }
    if (key == _adminPasswordKey)
    {
      this.adminPassword = (String) newValue;
      return;
    }

    if (key == _userLoginKey)
    {
      String value = ((String) newValue);
      // A value such as three spaces trims to empty and is stored as null; null stays null, and
      // any other text is stored untrimmed, so " bob " keeps its spaces.
      if ((value != null) && (value.trim().equals("")) )
      {
        this.userLogin = null;
        return;
      }
      this.userLogin = (String) newValue;
      return;
    }
    if (key == _userPasswordKey)
    {
     
      String value = ((String) newValue);
      // Uses the same blank-to-null rule as the login, so a password of only spaces reaches
      // validation as missing.
      if ((value != null) && (value.trim().equals("")) )
      {
        this.userPassword = null;
        return;
      }
     
      this.userPassword = (String) newValue;
      return;
    }

    throw BasicAccessException.propertyNotDefined(key, this);
  }

  // 
  // Object define type management
  // 

  public static void osdDefineType(Schema aSchema)
  {
    // The label set here applies to the whole context type; each block below creates one field's
    // subtype and then sets that field's options.
    TypeFacade typeFacade = aSchema.createTypeFacade(WizardContext.class);
    typeFacade.setLabel(WizardSchemaMessages.get_Context_Label());

    // License key
    {
      typeFacade.createSubType(_licenseKeyKey, new TypeString());
      typeFacade.setLabel(WizardSchemaMessages.get_Context_LicenseKey_Label());
      typeFacade.setIsCustomizable(false);
      // Optional at this level; checks on the key's content come from the WizardLicenseConstraint
      // facet added below.
      typeFacade.setIsOptionalValue(true);

      // The product's label-form name is inserted into the missing-key message.
      String productName = _ProductInfo.getProductName(For.LABEL);
      typeFacade.setMandatoryErrorMessage(WizardSchemaMessages
          .get_Context_LicenseKey_Mandatory_ErrorMessage(productName));
      typeFacade.addFacetGeneric(WizardLicenseConstraint.class.getName());

      // UI editor for the license key
      typeFacade.setUIBean(LicenseBeanEditor.class.getName());
    }

    // Repository Id
    {
      typeFacade.createSubType(_repositoryIDKey, new TypeString());
      typeFacade.setLabel(WizardSchemaMessages.get_Context_RepositoryID_Label());
      typeFacade.setIsCustomizable(false);
      typeFacade.setIsOptionalValue(false);
      typeFacade.setMandatoryErrorMessage(WizardSchemaMessages
          .get_Context_RepositoryID_Mandatory_ErrorMessage());
      // A repository id must match RepositoryId.PATTERN and is limited to 12 characters by the
      // next facet, so a 13-character id fails even if it matches the pattern.
      final FacetPattern facetPattern =
        FacetPattern.createFromStandardRegExp(RepositoryId.PATTERN, true, false);
      typeFacade.addFacet(facetPattern);
      typeFacade.addFacetMaxLength(12);
    }

    // Repository Label
    {
      typeFacade.createSubType(_repositoryLabelKey, new TypeString());
      typeFacade.setLabel(WizardSchemaMessages.get_Context_RepositoryLabel_Label());
      typeFacade.setIsCustomizable(false);
      typeFacade.setIsOptionalValue(false);

      typeFacade.setMandatoryErrorMessage(WizardSchemaMessages
          .get_Context_RepositoryLabel_Mandatory_ErrorMessage());
    }

    // Admin Login
    {
      typeFacade.createSubType(_adminLoginKey, new TypeString());
      typeFacade.setLabel(WizardSchemaMessages.get_Context_AdminLogin_Label());
      typeFacade.setIsCustomizable(false);
      typeFacade.setIsOptionalValue(false);
      typeFacade.setMandatoryErrorMessage(WizardSchemaMessages
          .get_Context_AdminLogin_Mandatory_ErrorMessage());
    }

    // Admin Password
    {
      typeFacade.createSubType(_adminPasswordKey, new TypePassword());
      typeFacade.setLabel(WizardSchemaMessages.get_Context_AdminPassword_Label());
      typeFacade.setUIBean(UIPassword.class.getName());

      typeFacade.setIsCustomizable(false);
      typeFacade.setIsOptionalValue(false);

      typeFacade.setMandatoryErrorMessage(WizardSchemaMessages
          .get_Context_AdminPassword_Mandatory_ErrorMessage());
    }

    // User Login
    {
      typeFacade.createSubType(_userLoginKey, new TypeString());
      typeFacade.setLabel(WizardSchemaMessages.get_Context_UserLogin_Label());
      typeFacade.setIsCustomizable(false);
      // No required-field message is set, because an empty login is allowed.
      typeFacade.setIsOptionalValue(true);
    }

    // User Password
    {
      typeFacade.createSubType(_userPasswordKey, new TypePassword());
      typeFacade.setLabel(WizardSchemaMessages.get_Context_UserPassword_Label());
      typeFacade.setUIBean(UIPassword.class.getName());

      typeFacade.setIsCustomizable(false);
      // Optional alone, but the constraint added below adds the required-field message when the
      // user login is not blank; for example, login "bob" with password "  " is stored as null and
      // then rejected by that constraint's checkNull.
      typeFacade.setIsOptionalValue(true);
      typeFacade.setMandatoryErrorMessage(WizardSchemaMessages
          .get_Context_UserPassword_Mandatory_ErrorMessage());
      // Constraint to check that user pwd is set if login has been set.
      typeFacade.addFacetGeneric(WizardCheckUserPwdIfLogin.class.getName());
      // Asks for null input to be checked, which the constraint's checkNull relies on, since the
      // error can only arise when the password is empty.
      typeFacade.setCheckNullInput(true);
    }

  }

  // 
  // Context management
  // 

  public static WizardContext getWizardContext(ExpressionContext context)
  {
    // Returns the object found at the wizard context path, cast to WizardContext; a value of
    // another type makes the cast throw.
    return (WizardContext) context.getUnresolved(ToolConstants._managerWizardContextPath);
  }

  /**
   * Retourne l'instance de {@link WizardContext} du contexte de validation du builder.
   * @param aBuilder
   *          a valid builder.
   * @return l'instance de {@link WizardContext}.
   */
  public static WizardContext getWizardContext(UIBuilder aBuilder)
  {
    // Same lookup as the ExpressionContext variant, but through the builder's validation context.
    return (WizardContext) aBuilder.getValidationContext().getUnresolved(
      ToolConstants._managerWizardContextPath);
  }

  /**
   * Return wizard properties based on context.
   * @return the wizard properties filled from this context.
   */
  public final WizardProperties getProperties()
  {
    // Builds a new WizardProperties on each call from the current field values; blank user login
    // and password arrive as null.
    WizardProperties result = new WizardProperties();
    result.setAdminLogin(this.adminLogin);
    result.setAdminPassword(this.adminPassword);
    result.setLicenseKey(this.licenseKey);
    result.setUserLogin(this.userLogin);
    result.setUserPassword(this.userPassword);

    result.setRepositoryId(repositoryId);
    result.setRepositoryLabel(repositoryLabel);

    return result;
  }

	/**
	 * The license object is kept apart from the schema fields and is not included in metaGet,
	 * metaSet or getProperties.
	 */
	public final _ProductLicense getLicense() {
		return this.license;
	}

	/**
	 * Replaces the held license; nothing in this class sets it otherwise, so it stays null until
	 * this is called.
	 */
	public void setLicense(_ProductLicense license) {
		this.license = license;
	}


}// end WizardContext
