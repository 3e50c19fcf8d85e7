/*
 * Three switch-based lookups map the server's type string to a string, a mipmap icon and a
 * background drawable; getName, getTitle, getDisplayName and getIconRes only delegate to the first
 * two. Null and any unknown string fall back to the Walking entries and the green background, so
 * every call returns a resource id.
 */
package sport;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import doh.health.healthmodule.R;

/**
 * Name, icon and card background of a sport type ("Walking", "Running", "Cycling", "Fitness") or
 * of a health habit type (the entries of health_habit_string_array), looked up by the type string
 * the server uses.
 */
public final class SportTypeUtils {
    private SportTypeUtils() {
    }

    @StringRes
    public static int getNameRes(String type) {
        // Null is checked first because a switch on a null String throws NullPointerException.
        if (type == null) {
            return R.string.sport_walking;
        }
        // A String switch compares with equals, so matching is case-sensitive: "running" falls to
        // the default walking name.
        switch (type) {
            case "Running":
                return R.string.sport_running;
            case "Cycling":
                return R.string.sport_cycling;
            case "Fitness":
                return R.string.sport_fitness;
            case "DrinkWater":
                return R.string.habit_drink_water;
            case "EatBreakfast":
                return R.string.habit_eat_breakfast;
            case "EatFruit":
                return R.string.habit_eat_fruit;
            case "EatVegetables":
                return R.string.habit_eat_vegetables;
            case "Exercise":
                return R.string.habit_exercise;
            case "SleepEarly":
                return R.string.habit_sleep_early;
            // Walking shares the default branch, so an unrecognised type also shows as walking.
            case "Walking":
            default:
                return R.string.sport_walking;
        }
    }

    @StringRes
    public static int getName(String type) {
        return getNameRes(type);
    }

    @StringRes
    public static int getTitle(String type) {
        return getNameRes(type);
    }

    @StringRes
    public static int getDisplayName(String type) {
        return getNameRes(type);
    }

    @DrawableRes
    public static int getIcon(String type) {
        // Same null guard as getNameRes. The icon cases mirror its string cases one for one, so a
        // new type has to be added to both.
        if (type == null) {
            return R.mipmap.ic_sport_walking;
        }
        switch (type) {
            case "Running":
                return R.mipmap.ic_sport_running;
            case "Cycling":
                return R.mipmap.ic_sport_cycling;
            case "Fitness":
                return R.mipmap.ic_sport_fitness;
            case "DrinkWater":
                return R.mipmap.ic_habit_drink_water;
            case "EatBreakfast":
                return R.mipmap.ic_habit_eat_breakfast;
            case "EatFruit":
                return R.mipmap.ic_habit_eat_fruit;
            case "EatVegetables":
                return R.mipmap.ic_habit_eat_vegetables;
            case "Exercise":
                return R.mipmap.ic_habit_exercise;
            case "SleepEarly":
                return R.mipmap.ic_habit_sleep_early;
            case "Walking":
            default:
                return R.mipmap.ic_sport_walking;
        }
    }

    @DrawableRes
    public static int getIconRes(String type) {
        return getIcon(type);
    }

    @DrawableRes
    public static int getBackground(String type) {
        // Null gets the same green as the default branch.
        if (type == null) {
            return R.drawable.shape_habit_bg_green;
        }
        // Only four habit types get their own colour: DrinkWater blue, EatBreakfast and EatFruit
        // orange, SleepEarly purple. Every sport type and the other habits, for example Running or
        // Exercise, fall through to green.
        switch (type) {
            case "DrinkWater":
                return R.drawable.shape_habit_bg_blue;
            case "EatBreakfast":
            case "EatFruit":
                return R.drawable.shape_habit_bg_orange;
            case "SleepEarly":
                return R.drawable.shape_habit_bg_purple;
            default:
                return R.drawable.shape_habit_bg_green;
        }
    }
}
