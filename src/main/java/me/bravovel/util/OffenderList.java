/*
 * Keeps a count per username in a public map, keyed by the lowercased name so that case variants
 * of one name share a single count.
 */
package me.bravovel.util;

import java.util.HashMap;

public class OffenderList
{
    public HashMap<String, Integer> list = new HashMap<String, Integer>();

    public void incrementByOne(String username)
    {
        // Every method lowercases first so keys stay consistent; a null username throws here.
        username = username.toLowerCase();

        if(list.containsKey(username))
        {
            int i = list.get(username);
            i++;
            list.put(username, i);
        }
        else
        {
            // The first increment stores 1, so across calls a name goes 0, 1, 2.
            list.put(username, 1);
        }
    }

    public void reset(String username)
    {
        username = username.toLowerCase();

        if(list.containsKey(username))
        {
            list.remove(username);
        }
    }

    public int getAmount(String username)
    {
        username = username.toLowerCase();

        if(list.containsKey(username))
        {
            return list.get(username);
        }

        // A name never counted, or since reset, reads as 0.
        return 0;
    }
}
