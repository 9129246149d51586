/*
 * Maps each OSInfluenceType ordinal to a switch case number: DIRECT is 1, INDIRECT is 2 and
 * UNATTRIBUTED is 3. The array is sized to all constants, so any other constant reads 0.
 */
package app.outcomes;

import com.onesignal.influence.domain.OSInfluenceType;

public abstract class OutcomeInfluenceSwitchMap {
	public static final int[] $SwitchMap$com$onesignal$influence$domain$OSInfluenceType = new int[OSInfluenceType.values().length];

	static {
		$SwitchMap$com$onesignal$influence$domain$OSInfluenceType[OSInfluenceType.DIRECT.ordinal()] = 1;
		$SwitchMap$com$onesignal$influence$domain$OSInfluenceType[OSInfluenceType.INDIRECT.ordinal()] = 2;
		$SwitchMap$com$onesignal$influence$domain$OSInfluenceType[OSInfluenceType.UNATTRIBUTED.ordinal()] = 3;
	}
}
