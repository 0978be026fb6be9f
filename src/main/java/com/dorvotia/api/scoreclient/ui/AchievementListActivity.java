/*
 * Shows the game's achievements as a list under a header with the game title, the game icon, an
 * achieved/total count and optional theme colours. onCreate reads everything from the
 * StandardScoreClientManager singleton: game info, or the app's own label and icon when there is
 * none, then the achievement list from its AchievementsController. An inner adapter picks each
 * row's text and icon from the achievement's status and hidden flag. A theme, when set, colours
 * the header and stores an edge colour that the adapter uses for icon backgrounds.
 */
package com.dorvotia.api.scoreclient.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvotia.api.scoreclient.R;
import com.dorvotia.api.scoreclient.controller.AchievementsController;
import com.dorvotia.api.scoreclient.model.Achievement;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AchievementListActivity extends Activity {
	private ListView _achievementListView;
	private List<Achievement> _achievements;
	private AchievementsController _achievementsController;
	
	private Integer _edgeColor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.achievements_list);
		
		_achievementListView = (ListView) findViewById(R.id.achievements_list);
		
		
		// Casts to the concrete manager because game info, theme and the controllers are only
		// exposed there; ScoreClientManagerSingleton.init must already have run, or get throws.
		StandardScoreClientManager manager = StandardScoreClientManager.from(ScoreClientManagerSingleton.get());
		
		// adjust header according to game info
		GameInfo gameInfo = manager.getGameInfo();
		
		TextView gameTitleView = (TextView) findViewById(R.id.game_title);
		
		ImageView gameIconView = (ImageView) findViewById(R.id.game_icon);
		
		if (gameInfo != null) {
			try {
				gameTitleView.setText(gameInfo.getGameTitle(), null);
	
				// The icon file name is resolved against the app's assets; if opening it fails,
				// the title is already set and the icon keeps its layout default.
				InputStream is = getAssets().open(gameInfo.getGameIconFileName());
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				is.close();
				gameIconView.setImageBitmap(bitmap);
	
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// fall back to the application's own label and icon
			try {
				String packageName = getPackageName();
				PackageManager pm = getPackageManager();
				gameTitleView.setText(pm.getApplicationLabel(getApplicationInfo()));
				// getApplicationIcon throws when the package name is not found, and the catch
				// below absorbs that.
				Drawable drawable = pm.getApplicationIcon(packageName);
				gameIconView.setImageDrawable(drawable);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		_achievementsController = manager.getAchievementsController();
		
		_achievements = _achievementsController.getAchievements();
		AchievementsAdapter adapter = new AchievementsAdapter(
				this,
				R.layout.achievements_list,
				_achievements);
		_achievementListView.setAdapter(adapter);

		StringBuilder sb = new StringBuilder();
		// Builds the count label; for example, 3 achieved out of 10 gives "3/10".
		sb.append(_achievementsController.getAchievedCount()).append("/").append(_achievements.size());
		TextView achievementsCountView = (TextView) findViewById(R.id.achievement_count);
		achievementsCountView.setText(sb.toString());
		
		// Without a configured name, this view keeps its text from the layout.
		String achievementName = _achievementsController.getAchievementName();
		if (achievementName != null) {
			TextView achievementsNameView = (TextView) findViewById(R.id.achievement_name);
			achievementsNameView.setText(achievementName);
		}
		
		Theme theme = manager.getTheme();
		if (theme != null) {
			// Stays null when no theme is set, and the adapter then leaves icon backgrounds
			// unchanged.
			_edgeColor = theme.getEdgeColor();
			
			LinearLayout layout = (LinearLayout) findViewById(R.id.achievements_header_layout);
			layout.setBackgroundColor(theme.getBackgroundColor());
			
			View view = findViewById(R.id.achievements_header_edge);
			view.setBackgroundColor(_edgeColor);
		}
	}
	
	
	/**
	 * Binds one Achievement per row and reuses recycled row views, so each call sets the title,
	 * description and icon again.
	 */
	private class AchievementsAdapter extends ArrayAdapter<Achievement> {
		public AchievementsAdapter(Context context, int textViewResourceId, List<Achievement> objects) {
			super(context, textViewResourceId, objects);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater inflater = getLayoutInflater();
				convertView = inflater.inflate(R.layout.list_item_achievement, null);
			}
			
			Achievement achievement =  this.getItem(position);
			
			TextView titleView = (TextView) convertView.findViewById(R.id.achievement_title);
			TextView descriptionView = (TextView) convertView.findViewById(R.id.achievement_description);
			ImageView iconView = (ImageView) convertView.findViewById(R.id.image);
			
			String titleText, descriptionText;
			
			int status = achievement.getStatus();
			boolean hidden = achievement.getHidden();
			
			// A hidden achievement stays masked until it is achieved; after that the hidden flag
			// is ignored and the real text is shown.
			if ((status != Achievement.STATUS_ACHIEVED) && hidden) {
				titleText = "Locked";
				descriptionText = "";
			} else {
				titleText = achievement.getTitle();
				descriptionText = achievement.getDescription();
			}
			
			titleView.setText(titleText);
			descriptionView.setText(descriptionText);
			
			String iconPath;
			// Icons are chosen in the same order of priority: achieved, then hidden, then plain
			// unachieved; for example, status 0 with hidden true picks the locked icon path.
			if (status == Achievement.STATUS_ACHIEVED) {
				iconPath = achievement.getAchievedIconPath();
			} else if (hidden) {
				iconPath = achievement.getLockedIconPath();
			} else {
				iconPath = achievement.getUnachievedIconPath();
			}
			
			// A null path for the chosen state falls back to the matching bundled drawable, so the
			// icon paths may be left out.
			if (iconPath == null) {
				if (status == Achievement.STATUS_ACHIEVED) {
					iconView.setImageResource(R.drawable.default_achieved_icon);
				} else if (hidden) {
					iconView.setImageResource(R.drawable.default_locked_icon);
				} else {
					iconView.setImageResource(R.drawable.default_unachieved_icon);
				}
			} else {
				try {
					// Paths are relative to the app's assets; a load failure is only logged, and
					// the row is still returned.
					InputStream is = getAssets().open(iconPath);
			        Bitmap bitmap = BitmapFactory.decodeStream(is);
			        is.close();
			        iconView.setImageBitmap(bitmap);
			        
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if (_edgeColor != null) {
				iconView.setBackgroundColor(_edgeColor);
			}
			return convertView;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu and search leave result true, so those events count as handled; every other key,
		// including back, gets the default Activity handling.
		boolean result = true;
		
		switch(keyCode) {
	        // menu and search keys are consumed without action
	        case KeyEvent.KEYCODE_MENU:
	        	break;
	           
	        case KeyEvent.KEYCODE_SEARCH:
	        	break;
	        	
		    default:
		    	result = super.onKeyDown(keyCode, event);
	    }
		return result;
	}
}
