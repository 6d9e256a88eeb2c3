/*
 * Shows toast messages for earned points. Each toast joins an optional action label, a shared
 * "points added" label and the points string, and an empty points string shows nothing.
 * showIntegralToast handles one event by its type code, while showIntegralTips walks a list and
 * shows a toast for each entry in order.
 */
package com.prirofen.tuzi3.util;

import android.text.TextUtils;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.IntegralTipModel;

import java.util.ArrayList;

public class IntegralToastHelper {
	public static void showIntegralToast(int type, String integral) {
		if (TextUtils.isEmpty(integral)) {
			return;
		}
		// Types 2 and 3 add their own label in front; any code outside 1 to 3 gets only the shared
		// label and the value.
		switch (type) {
		case 1: {

			break;
		}
		case 2: {
			Utils.showToast(Tuzi3App.getResString(R.string.collect_film) + Tuzi3App.getResString(R.string.jifen_add) + integral);
			break;
		}
		case 3: {
			Utils.showToast(Tuzi3App.getResString(R.string.settings_register_success) + Tuzi3App.getResString(R.string.jifen_add) + integral);
			break;
		}
		default: {
			Utils.showToast(Tuzi3App.getResString(R.string.jifen_add) + integral);
			break;
		}
		}
	}

	public static void showIntegralTips(ArrayList<IntegralTipModel> tips) {
		if (tips == null || tips.size() <= 0) {
			return;
		}
		for (IntegralTipModel tipModel : tips) {
			// Null entries and entries without a value are skipped, so the rest of the list still
			// shows.
			if (tipModel == null || TextUtils.isEmpty(tipModel.getIntegral())) {
				continue;
			}
			// The same codes pick different labels here than in showIntegralToast, so the two sets
			// of type codes are not interchangeable.
			switch (tipModel.getType()) {
			case 1: {
				Utils.showToast(Tuzi3App.getResString(R.string.make_tudan) + Tuzi3App.getResString(R.string.jifen_add) + tipModel.getIntegral());
				break;
			}
			case 3: {
				Utils.showToast(Tuzi3App.getResString(R.string.recommand_tudan) + Tuzi3App.getResString(R.string.jifen_add) + tipModel.getIntegral());
				break;
			}
			case 2: {
				Utils.showToast(Tuzi3App.getResString(R.string.zan_tudan) + Tuzi3App.getResString(R.string.jifen_add) + tipModel.getIntegral());
				break;
			}
			default: {
				Utils.showToast(Tuzi3App.getResString(R.string.jifen_add) + tipModel.getIntegral());
				break;
			}
			}

		}
	}
}
