/*
 * Sends user data as type 0x02 with five one-byte fields in order: gender (0 for female, 1
 * otherwise), stride, bmi, age and weight.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.command.device;

import velrato.android.common.structure.data.Gender;
import velrato.android.library.neohealth.domain.model.jstyle.protocol.command.base.JstyleCommand;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;

public final class SetUserInfoCommand extends JstyleCommand {
    public SyncPacket data;

    public SetUserInfoCommand(Gender gender, int stride, int bmi, int age, int weight) {
        // Each int is cut to its low eight bits, so a weight of 300 is sent as 44.
        byte[] buffer = buildPacket((byte)0x02, (byte)(gender == Gender.FEMALE ? 0 : 1), (byte) stride, (byte) bmi, (byte) age, (byte) weight);
        this.data = new SyncPacket(buffer);
    }
}
