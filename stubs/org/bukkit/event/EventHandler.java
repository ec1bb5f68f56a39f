// Stand-in for Bukkit's EventHandler: marks a method that the stand-in server calls.
package org.bukkit.event;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
  EventPriority priority();
}
