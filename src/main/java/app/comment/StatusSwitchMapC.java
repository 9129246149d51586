/*
 * Maps each Resource$Status ordinal to a case number: SUCCESS 1, LOADING 2, ERROR 3.
 */
package app.comment;

import com.garreno.app.api.Resource$Status;

// Ordinal lookup table for switching on Resource$Status.
public abstract class StatusSwitchMapC {
	
	public static final int[] $SwitchMap$com$edm$app$api$Resource$Status;
	
	static {
		// Sized by values().length; any constant not set below stays 0.
		int[] arr = new int[Resource$Status.values().length];
		arr[Resource$Status.SUCCESS.ordinal()] = 1;
		arr[Resource$Status.LOADING.ordinal()] = 2;
		arr[Resource$Status.ERROR.ordinal()] = 3;
		$SwitchMap$com$edm$app$api$Resource$Status = arr;
	}
}
