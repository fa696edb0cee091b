package velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser;

import velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.result.UserSettings;

/**
 * Converts raw sync packets into UserSettings
 */
public abstract class JstyleUserSettings extends JstyleParser<UserSettings> {

}
