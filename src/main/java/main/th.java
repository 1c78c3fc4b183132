package main;

/**
 * The type of vth1.handler; nothing of it is called, so it holds nothing.
 */
public class th {
}
