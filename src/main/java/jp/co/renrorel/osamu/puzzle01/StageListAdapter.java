/*
 * Binds a list of Stage objects to rows of the stagerow layout. getView reuses or inflates a row
 * and fills in the title, board size, best moves, best time, the two icons and the threshold
 * cells. A locked stage (lock > 0) shows its title with a lock suffix and lock icons instead.
 * Times go through formatTime, and threshold cells are found by resource name (timeq_0, stepq_0,
 * and so on) through getViewId, so the layout needs one id for each threshold index.
 */
package jp.co.renrorel.osamu.puzzle01;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.co.renrorel.osamu.model.Stage;

public final class StageListAdapter extends ArrayAdapter
{
	public StageListAdapter(Context context, List i_stages)
	{
		super(context, R.layout.stagerow, R.id.stagetitle, i_stages);
		// getView reads rows from this field, which is the same list that was passed to super.
		stages = i_stages;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private List stages;
	private LayoutInflater inflater;

	/**
	 * Looks up a drawable by name; getIdentifier returns 0 when no drawable has that name.
	 */
	private int getDrawableId(String drawable)
	{
		// The class's package is used as the resource package, so the lookup only succeeds while
		// it matches the app's package name.
		String string = getClass().getPackage().getName();

		Context co = getContext();
		Resources resource = co.getResources();
		int resourceId = resource.getIdentifier(drawable, "drawable", string);

		return resourceId;
	}

	/**
	 * Converts seconds to m:ss, for example 125 gives minutes 2 and seconds 5, which shows as
	 * "2:05"; -1 means no time and gives "CLEAR".
	 */
	public final static String formatTime(int time)
	{
		String timestring = "CLEAR";

		if (time == -1)
		{
			return timestring;
		}
		else
		{
			int minutes = time / 60;
			int seconds = time % 60;

			// minutes / 10 > 9 means 100 minutes or more (time of 6000 or more), which is capped
			// at "99:59"; 5999 shows "99:59" directly.
			if (minutes / 10 > 9)
			{
				timestring = "99:59";
			}
			else 
			{
				timestring = String.format("%d:%02d", new Object[] { Integer.valueOf(minutes), Integer.valueOf(seconds) });
			}
			return timestring;
		}
	}

	/**
	 * Same name lookup as getDrawableId, but for view ids; a missing name yields 0.
	 */
	private int getViewId(String id)
	{
		String string = getClass().getPackage().getName();

		Context co = getContext();
		Resources resource = co.getResources();

		int resourceId = resource.getIdentifier(id, "id", string);

		return resourceId;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;

		// A recycled row keeps its earlier views, so every field below is set again for the
		// current stage.
		if (view == null)
		{
			view = this.inflater.inflate(R.layout.stagerow, null);
		}

		Stage stage = (Stage) this.stages.get(position);

		if (stage != null)
		{
			TextView title = (TextView) view.findViewById(R.id.stagetitle);
			title.setTypeface(Typeface.DEFAULT_BOLD);

			if (title != null)
			{
				// A locked stage shows its trimmed title plus the locking string; an unlocked
				// stage shows its name instead.
				if (stage.getLock().intValue() > 0)
				{
					String lock = stage.getTitle().trim() + getContext().getResources().getString(R.string.locking);

					title.setText(lock);
				}
				else
				{
					title.setText(stage.getName());
				}
			}
			TextView puzzleSize = (TextView) view.findViewById(R.id.puzzlesize);

			if (puzzleSize != null)
			{
				// For example, size 4 is shown as "4x4".
				puzzleSize.setText(stage.getSize() + "x" + stage.getSize());
			}
			TextView stepRecord = (TextView) view.findViewById(R.id.steprecord);

			if (stepRecord != null)
			{
				// The best-moves value is passed to %d as it is, so it has to be an integer type.
				stepRecord.setText(String.format("%d", new Object[] { stage.getBestMoves() }));
			}

			TextView timeRecord = (TextView) view.findViewById(R.id.timerecord);

			if (timeRecord != null)
			{
				timeRecord.setText(formatTime(stage.getBestTime().intValue()));
			}

			ImageView icon = (ImageView) view.findViewById(R.id.stageicon);

			// Both icons are set only when the stage has an image name; a locked stage gets the
			// locked drawable instead of its own image.
			if (stage.getStageImage() != null)
			{
				if (stage.getLock().intValue() > 0)
				{
					icon.setImageResource(R.drawable.locked);
				}
				else
				{
					icon.setImageResource(getDrawableId(stage.getStageImage()));
				}
			}
			ImageView rankIcon = (ImageView) view.findViewById(R.id.rankIcon);

			if (stage.getStageImage() != null)
			{
				if (stage.getLock().intValue() > 0)
				{
					rankIcon.setImageResource(android.R.drawable.ic_lock_lock);
				}
				else if (stage.getMedal().intValue() >= 6)
				{
					rankIcon.setImageResource(getDrawableId("medal_g"));
				}
				else if (stage.getMedal().intValue() >= 4)
				{
					rankIcon.setImageResource(getDrawableId("medal_s"));
				}
				else if (stage.getMedal().intValue() == 0)
				{
					rankIcon.setImageResource(getDrawableId("medal_na"));
				}
				else
				{
					rankIcon.setImageResource(getDrawableId("medal_c"));
				}
			}

			// ARGB value with alpha 0x7F over black, so each row gets a roughly half-transparent
			// black background.
			view.setBackgroundColor(0x7F000000);

			// qualify pairs the i-th threshold with the cell named timeq_i; a threshold of -1
			// shows the clear-only text instead of a time.
			int qualify = 0;

			for (int time : stage.getTimeThresholds())
			{
				// A threshold with no matching cell is skipped whenever the lookup yields null.
				TextView timeq = (TextView) view.findViewById(getViewId(new StringBuilder("timeq_").append(qualify).toString()));

				if (timeq != null)
				{
					if (time == -1)
					{
						timeq.setText(R.string.dlg_qualify_clear);
					}
					else
					{
						timeq.setText(formatTime(time));
					}
				}

				qualify++;
			}
			// The counter is reset so that the step thresholds start again at stepq_0.
			qualify = 0;

			for (int step : stage.getStepThresholds())
			{
				TextView stepq = (TextView) view.findViewById(getViewId(new StringBuilder("stepq_").append(qualify).toString()));

				if (stepq != null)
				{
					if (step == -1)
					{
						stepq.setText(R.string.dlg_qualify_clear);
					}
					else
					{
						stepq.setText(String.format("%d", new Object[] { Integer.valueOf(step) }));
					}
				}

				qualify++;
			}
		}
		return view;
	}
}
