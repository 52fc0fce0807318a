/*
 * Declares a screen type that adds nothing to UIScreen's inherited behavior.
 */
package dormerix.project_gui;

import dormerix.core_gui.UIScreen;

public class SettingsScreen extends UIScreen{
}
