package velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser;

import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.DailyActivity;

/**
 * Converts raw sync packets into a DailyActivity
 */
public abstract class JstyleUserSettings extends JstyleParser<DailyActivity> {

}
