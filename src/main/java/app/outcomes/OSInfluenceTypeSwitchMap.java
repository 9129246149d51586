/*
 * Holds two identical tables that turn an OSInfluenceType constant's ordinal into a small int for
 * switch cases: DIRECT maps to 1 and INDIRECT to 2.
 */
package app.outcomes;

import com.onesignal.influence.domain.OSInfluenceType;

public abstract class OSInfluenceTypeSwitchMap {
	/**
	 * Sizing by values().length keeps every ordinal in range; any constant not set in the static
	 * block keeps the default 0, which matches no case.
	 */
	public static final int[] $SwitchMap$com$onesignal$influence$domain$OSInfluenceType = new int[OSInfluenceType.values().length];
	public static final int[] $SwitchMap$com$onesignal$influence$domain$OSInfluenceType$;

	static {
		OSInfluenceType direct = OSInfluenceType.DIRECT;
		$SwitchMap$com$onesignal$influence$domain$OSInfluenceType[direct.ordinal()] = 1;
		OSInfluenceType indirect = OSInfluenceType.INDIRECT;
		$SwitchMap$com$onesignal$influence$domain$OSInfluenceType[indirect.ordinal()] = 2;
		$SwitchMap$com$onesignal$influence$domain$OSInfluenceType$ = new int[OSInfluenceType.values().length];
		$SwitchMap$com$onesignal$influence$domain$OSInfluenceType$[direct.ordinal()] = 1;
		$SwitchMap$com$onesignal$influence$domain$OSInfluenceType$[indirect.ordinal()] = 2;
	}
}
