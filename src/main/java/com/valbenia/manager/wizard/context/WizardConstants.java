/*
 * Defines, for each of seven wizard fields, an AspectKey naming the field and a Path made by
 * appending that key to the wizard context path. WizardContext compares incoming keys against
 * these key constants with == to route reads and writes, and the user password constraint reads
 * the user login through its Path.
 */
package com.valbenia.manager.wizard.context;

import com.onwbp.base.schema.path.AspectKey;
import com.valbenia.manager.core.ToolConstants;
import com.valbenia.schema.Path;

/**
 * The Interface WizardConstants.
 */
public interface WizardConstants
{
  // 
  // Constants
  // 

  /** License key */
  public static final AspectKey _licenseKeyKey = AspectKey.forName("licenseKey");
  public static final Path _licenseKeyPath =
    ToolConstants._managerWizardContextPath.add(_licenseKeyKey);

  /** repository id */
  public static final AspectKey _repositoryIDKey = AspectKey.forName("repositoryID");
  public static final Path _repositoryIDPath =
    ToolConstants._managerWizardContextPath.add(_repositoryIDKey);

  /** repository label */
  public static final AspectKey _repositoryLabelKey = AspectKey.forName("repositoryLabel");
  public static final Path _repositoryLabelPath =
    ToolConstants._managerWizardContextPath.add(_repositoryLabelKey);

  /** Admin login */
  public static final AspectKey _adminLoginKey = AspectKey.forName("adminLogin");
  public static final Path _adminLoginPath =
    ToolConstants._managerWizardContextPath.add(_adminLoginKey);

  /** Admin pwd */
  public static final AspectKey _adminPasswordKey =
    AspectKey.forName("adminPassword");
  public static final Path _adminPasswordPath =
    ToolConstants._managerWizardContextPath.add(_adminPasswordKey);

  /** User login */
  public static final AspectKey _userLoginKey = AspectKey.forName("userLogin");
  /**
   * WizardCheckUserPwdIfLogin reads the login through this path, so changing this key also changes
   * which value that check sees.
   */
  public static final Path _userLoginPath =
    ToolConstants._managerWizardContextPath.add(_userLoginKey);

  /** User pwd */
  public static final AspectKey _userPasswordKey =
    AspectKey.forName("userPassword");
  public static final Path _userPasswordPath =
    ToolConstants._managerWizardContextPath.add(_userPasswordKey);

}
