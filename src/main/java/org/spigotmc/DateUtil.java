package org.spigotmc;

public class DateUtil
{

	/**
	 * Tells how far the given time lies from now, either way, without its zero parts.
	 */
	public static String formatDateDiff(long date)
	{
		long seconds = Math.abs(System.currentTimeMillis() - date) / 1000;
		long[] parts = { seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60 };
		String[] names = { "day", "hour", "minute", "second" };
		StringBuilder diff = new StringBuilder();
		for (int i = 0; i < parts.length; i++)
		{
			if (parts[i] != 0)
			{
				diff.append(' ').append(parts[i]).append(' ').append(names[i]).append(parts[i] == 1 ? "" : "s");
			}
		}
		return diff.length() == 0 ? "0 seconds" : diff.substring(1);
	}
}
