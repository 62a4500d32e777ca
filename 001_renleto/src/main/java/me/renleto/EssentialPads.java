/*
 * Turns chosen block types into pads: a player standing on a block of that type that sits directly
 * on a sponge gets a potion effect, a velocity, a console command or a repeated world effect.
 * Admins assign these with /ePads while holding the block. Each assignment is written to
 * blocks.yml and then reloaded into four in-memory maps keyed by block type id. The move handler
 * reads only those maps. Every add or remove method rewrites the YAML entry, saves the file and
 * calls loadConfig, so the file and the maps stay in step.
 */
package me.renleto;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class EssentialPads extends JavaPlugin implements Listener {
	public Logger logger;
	public String pluginName;
	/**
	 * Path is relative to the server's working directory, not taken from the plugin's data folder.
	 */
	public File blocksFile;
	public FileConfiguration blocks;
	public String version;
	public PluginDescriptionFile pdf;
	/**
	 * The four maps below are cleared and refilled by loadConfig and read by onPlayerMove and
	 * listBlocks. Because loading uses an if/else chain, a block id ends up in at most one of
	 * them.
	 */
	public Map<Integer, PotionEffect> blockList = new HashMap<Integer, PotionEffect>();
	public Map<Integer, String> cmdList = new HashMap<Integer, String>();
	public Map<Integer, Vector> vectorList = new HashMap<Integer, Vector>();
	/**
	 * Inside onCommand this field is shadowed by a local String array of the same name, the
	 * aliases for "effect".
	 */
	public Map<Integer, BlockEffect> effectList = new HashMap<Integer, BlockEffect>();

	@Override
	public void onEnable() {
		logger = this.getLogger();
		pdf = this.getDescription();
		version = pdf.getVersion();
		pluginName = "EssentialPads";
		// Runs before the config is read, and only IOException is caught there.
		metrics();

		try {
			// loadConfiguration returns an empty configuration when the file is absent, so the
			// existence check afterwards still works.
			blocksFile = new File("plugins/EssentialPads/blocks.yml");
			blocks = YamlConfiguration.loadConfiguration(blocksFile);
			if (!blocksFile.exists()) {
				// Seeds a new file with two entries in the old id-only format. loadConfig converts
				// these to the ".pot" format on its first pass.
				blocks.set("124.id", 8);
				blocks.set("57.id", 1);
				blocks.save(blocksFile);
			}
			// Any failure here is only printed, and the listener is still registered with whatever
			// the maps hold.
			loadConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.getServer().getPluginManager().registerEvents(this, this);
		logger.info(pluginName + " enabled!");
	}

	@Override
	public void onDisable() {
		logger.info(pluginName + " disabled!");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("ePads")) {
			// Either the permission or operator status is enough.
			if (!sender.hasPermission("EssentialPads.admin") && !sender.isOp()) {
				sender.sendMessage(ChatColor.RED + "You don't have permission! (EssentialPads.admin)");
			}

			else if (args.length == 0) {
				sendCommands(sender, false);
			}

			else if (args.length > 0) {
				String[] versionList = { "v", "ver", "version" };
				String[] reloadList = { "r", "rl", "rel", "reload", "load", "re" };
				String[] commandList = { "c", "cmd", "com", "command" };
				String[] potionList = { "p", "pot", "potion", "potionEffect" };
				String[] velocityList = { "v", "vel", "velocity", "vec", "vector" };
				String[] effectList = { "e", "ef", "eff", "effect" };
				String[] listList = { "l", "li", "lis", "list" };

				if (args[0].equalsIgnoreCase("add") && args.length >= 2) {
					if (!(sender instanceof Player)) {
						sender.sendMessage(ChatColor.RED + "That command can only be used by a player.");
						return true;
					}

					Player player = (Player) sender;
					ItemStack item = player.getItemInHand();
					// Type id 0 is treated as an empty hand.
					int id = item.getTypeId();

					if (id != 0) {
						Material material = item.getType();

						if (material.isBlock()) {
							// Valid potion ids run from 1 to values().length - 1. For example,
							// with N types the highest accepted id is N - 1.
							int arraySize = PotionEffectType.values().length - 1;

							// Each sub-type is matched against its alias array, so "c", "cmd",
							// "com" and "command" all select this branch.
							if (equalsIgnoreCaseList(args[1], commandList)) {
								if (args.length >= 3) {
									// Everything after "add command" is joined back with single
									// spaces, so "add cmd kick %PLAYER%" stores "kick %PLAYER%".
									String[] newArgs = Arrays.copyOfRange(args, 2, args.length);
									String command = argsToString(newArgs);
									addCommandBlock(id, command);
									player.sendMessage(ChatColor.GREEN + "Successfully assigned block " + material.name() + " to command '" + ChatColor.ITALIC + command + ChatColor.RESET + ChatColor.GREEN + "'!");
								}

								else {
									player.sendMessage(ChatColor.RED + "The command is missing. Example: 'kick %PLAYER%'");
								}
							}

							else if (equalsIgnoreCaseList(args[1], velocityList)) {
								if (args.length >= 5) {
									double x;
									double y;
									double z;

									try {
										x = Double.parseDouble(args[2]);
										y = Double.parseDouble(args[3]);
										z = Double.parseDouble(args[4]);
									} catch (NumberFormatException e) {
										player.sendMessage(ChatColor.RED + "Error: Incorrect arguments. Use numbers.");
										return true;
									}

									addVectorBlock(id, x, y, z);
									player.sendMessage(ChatColor.GREEN + "Successfully assigned block " + material.name() + " to vector " + ChatColor.ITALIC + "x" + x + " y" + y + " z" + z + ChatColor.RESET + ChatColor.GREEN + ".");
								}

								else {
									player.sendMessage(ChatColor.RED + "The arguments are missing. Example: '0.5 2 -3'");
								}
							}

							else if (equalsIgnoreCaseList(args[1], potionList)) {
								// Strength and length are optional and must appear in that order.
								// A length cannot be given without a strength.
								if (args.length < 3) {
									player.sendMessage(ChatColor.RED + "The potion effect ID is missing!");
									return true;
								}

								try {
									int effectID = Integer.parseInt(args[2]);

									if (!(effectID < 1 || effectID > arraySize)) {
										int length = 0;
										int strength = 0;
										String lengthString = "";
										String strengthString = "";

										if (args.length >= 4) {
											try {
												// Values below 1 are raised to 1. The value is
												// stored as typed, and loadConfig subtracts one when
												// it builds the amplifier.
												strength = Integer.parseInt(args[3]);
												if (strength < 1) {
													strength = 1;
												}
												strengthString = " strength: " + strength;
											} catch (NumberFormatException e) {
												player.sendMessage(ChatColor.RED + "The strength has to be a whole number in seconds.");
												return true;
											}
										}

										if (args.length >= 5) {
											try {
												length = Integer.parseInt(args[4]);
												if (length < 1) {
													length = 1;
												}
												lengthString = " length: " + length;
											} catch (NumberFormatException e) {
												player.sendMessage(ChatColor.RED + "The length has to be a whole number in seconds.");
												return true;
											}
										}

										// If no length is given it stays 0. addPotionBlock then
										// writes no length key, and loadConfig falls back to 4
										// seconds.
										addPotionBlock(id, effectID, length, strength);
										player.sendMessage(ChatColor.GREEN + "Successfully assigned block " + material.name() + " to potion effect " + PotionEffectType.getById(effectID).getName() + strengthString + lengthString + "!");
										return true;
									}

									else {
										player.sendMessage(ChatColor.RED + "The potion effect ID has to be a whole number from 1 to " + arraySize + ".");
									}
								} catch (NumberFormatException e) {
									player.sendMessage(ChatColor.RED + "The potion effect ID has to be a whole number from 1 to " + arraySize + ".");
									return true;
								}
							}

							else if (equalsIgnoreCaseList(args[1], effectList)) {
								if (args.length >= 3) {
									int effectID;
									int data = 0;
									int multiplier = 1;
									String dataString = "";
									String multiString = "";

									try {
										effectID = Integer.parseInt(args[2]);
									} catch (NumberFormatException e) {
										player.sendMessage(ChatColor.RED + "The effect ID has to be a whole number!");
										return true;
									}

									// Accepts ids 1 to Effect.values().length. The ordinal used is
									// effectID - 1, so id 1 names values()[0].
									int effLength = Effect.values().length + 1;

									if (effectID < 1 || effectID >= effLength) {
										player.sendMessage(ChatColor.RED + "The effect ID has to be larger than 0 and smaller than " + effLength + "!");
										return true;
									}

									// The multiplier is read only when data is also given. With
									// one optional argument it counts as data.
									if (args.length >= 4) {
										try {
											data = Integer.parseInt(args[3]);
										} catch (NumberFormatException e) {
											player.sendMessage(ChatColor.RED + "The data has to be a whole number!");
											return true;
										}

										if (data < 0) {
											player.sendMessage(ChatColor.RED + "The data has to be equal or larger than 0!");
											return true;
										}

										dataString = " data: " + data;

										if (args.length >= 5) {
											try {
												multiplier = Integer.parseInt(args[4]);
											} catch (NumberFormatException e) {
												player.sendMessage(ChatColor.RED + "The multiplier has to be a whole number!");
												return true;
											}

											if (multiplier < 1) {
												player.sendMessage(ChatColor.RED + "The multiplier has to be larger than 0!");
												return true;
											}

											// The accepted multiplier range is 1 to 99.
											if (multiplier >= 100) {
												player.sendMessage(ChatColor.RED + "The multiplier has to be smaller than 100! (More is useless and lags the server)");
												return true;
											}

											multiString = " multiplier: " + multiplier;
										}
									}

									// A data of 0 and a multiplier of 1 are the defaults, so
									// addEffectBlock leaves them out of the file.
									addEffectBlock(id, effectID, data, multiplier);
									player.sendMessage(ChatColor.GREEN + "Successfully assigned block " + material.name() + " to effect " + Effect.values()[effectID - 1].name() + dataString + multiString + "!");
								}

								else {
									player.sendMessage(ChatColor.RED + "The effect ID is missing!");
								}
							}
						}

						else {
							player.sendMessage(ChatColor.RED + "You need to hold a block.");
						}
					}

					else {
						player.sendMessage(ChatColor.RED + "You can't use your bare hands.");
					}
				}

				else if (args[0].equalsIgnoreCase("remove")) {
					if (!(sender instanceof Player)) {
						sender.sendMessage(ChatColor.RED + "That command can only be used by a player.");
						return true;
					}

					Player player = (Player) sender;
					ItemStack item = player.getItemInHand();
					int id = item.getTypeId();

					if (id != 0) {
						Material material = item.getType();

						if (material.isBlock()) {
							// The config key is checked rather than the maps, so an entry that
							// failed to load can still be removed.
							if (blocks.contains(Integer.toString(id))) {
								removeBlock(id);
								player.sendMessage(ChatColor.GREEN + "Successfully an effect from a block " + material.name() + "!");
							}

							else {
								player.sendMessage(ChatColor.RED + "That blocks has no effects assigned to it.");
							}
						}

						else {
							player.sendMessage(ChatColor.RED + "You need to hold a block.");
						}
					}

					else {
						player.sendMessage(ChatColor.RED + "You can't use your bare hands.");
					}

				}

				else if (equalsIgnoreCaseList(args[0], listList)) {
					sender.sendMessage(ChatColor.AQUA + "EssentialPads block list:");
					listBlocks(sender);
					sender.sendMessage(ChatColor.AQUA + "---");
				}

				else if (equalsIgnoreCaseList(args[0], versionList)) {
					sender.sendMessage(ChatColor.GRAY + "EssentialPads v" + version + " by ExampleDev");
				}

				else if (equalsIgnoreCaseList(args[0], reloadList)) {
					// Re-reads blocks.yml from disk, so hand edits to the file take effect without
					// restarting.
					loadConfig();
					sender.sendMessage(ChatColor.GRAY + "EssentialPads reloaded!");
				}

				else {
					sendCommands(sender, true);
				}
			}
		}

		return true;
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		Location location = player.getLocation();
		World world = location.getWorld();
		// The sponge must be two blocks below the player's position. The pad block is the one
		// between them, directly under the player's feet.
		Location spongeLocation = location.clone().add(0, -2, 0);
		Block spongeBlock = world.getBlockAt(spongeLocation);
		Material material = spongeBlock.getType();

		if (material == Material.SPONGE) {
			if (player.hasPermission("EssentialPads.use") || player.isOp()) {
				Block targetBlock = world.getBlockAt(spongeLocation.clone().add(0, 1, 0));
				int targetId = targetBlock.getTypeId();

				// Checks the maps in a fixed priority: potion, then command, then vector, then
				// effect. Only the first match runs.
				if (blockList.containsKey(targetId) == true) {
					PotionEffect potionEffect = blockList.get(targetId);
					// The active effect of the same type is removed first, so the stored duration
					// and amplifier always replace it.
					player.removePotionEffect(potionEffect.getType());
					player.addPotionEffect(potionEffect);
				}

				else if (cmdList.containsKey(targetId) == true) {
					String playerName = player.getName();
					String command = cmdList.get(targetId);
					// %PLAYER% is replaced by the player's name, and the command runs as the
					// console, so it is not limited by the player's own permissions.
					command = command.replaceAll("%PLAYER%", playerName);
					getServer().dispatchCommand(Bukkit.getConsoleSender(), command);
				}

				else if (vectorList.containsKey(targetId) == true) {
					player.setVelocity(vectorList.get(targetId));
				}

				else if (effectList.containsKey(targetId) == true) {
					BlockEffect bEffect = effectList.get(targetId);
					Effect effect = bEffect.getEffect();
					int data = bEffect.getData();
					int multiplier = bEffect.getMultiplier();

					// Plays the same effect at the player's location multiplier times in one tick.
					// For example, a multiplier of 5 gives 5 plays per move event.
					for (int i = 0; i < multiplier; i++) {
						location.getWorld().playEffect(location, effect, data);
					}
				}
			}
		}
	}

	/**
	 * Rebuilds all four maps from blocks.yml. Because it re-reads the file, unsaved changes to the
	 * in-memory configuration are discarded.
	 */
	public void loadConfig() {
		try {
			// Loads before clearing, so a failed file read leaves the old maps untouched. The
			// outer catch only prints the error.
			blocks.load(blocksFile);
			blockList.clear();
			cmdList.clear();
			vectorList.clear();
			effectList.clear();

			// Top-level keys are block type ids as decimal strings. Each entry is wrapped in its
			// own try, so one bad entry is logged and reported to online ops while the rest still
			// load.
			for (String path : blocks.getKeys(false)) {
				try {
					if (blocks.contains(path + ".cmd")) {
						try {
							cmdList.put(Integer.parseInt(path), blocks.getString(path + ".cmd"));
						} catch (Exception e) {
							notifyAdmins("loading block " + path);
						}
					}

					else if (blocks.contains(path + ".vec")) {
						try {
							double x = blocks.getDouble(path + ".vec.x");
							double y = blocks.getDouble(path + ".vec.y");
							double z = blocks.getDouble(path + ".vec.z");

							Vector vec = new Vector(x, y, z);
							vectorList.put(Integer.parseInt(path), vec);
						} catch (Exception e) {
							notifyAdmins("loading block " + path);
						}
					}

					else if (blocks.contains(path + ".pot")) {
						try {
							int effectID = blocks.getInt(path + ".pot.id");
							// With no length key the effect lasts 4 seconds. A stored length below
							// 1 becomes 1.
							int length = 4;
							int strength = 0;

							if (blocks.contains(path + ".pot.length")) {
								try {
									length = blocks.getInt(path + ".pot.length");
									if (length < 1) {
										length = 1;
									}
								} catch (Exception e) {
									notifyAdmins("Loading potion effect length path " + path);
								}
							}

							if (blocks.contains(path + ".pot.strength")) {
								try {
									strength = blocks.getInt(path + ".pot.strength");
									if (strength < 1) {
										strength = 1;
									}
									// Turns the 1-based strength into a 0-based amplifier. For
									// example, strength 2 becomes amplifier 1, and strength 0 or a
									// missing key both give amplifier 0.
									--strength;
								} catch (Exception e) {
									notifyAdmins("Loading potion effect strength path " + path);
								}
							}

							// Length is in seconds and converted to ticks at 20 per second. For
							// example, 3 seconds becomes 60 ticks.
							blockList.put(Integer.parseInt(path), new PotionEffect(PotionEffectType.getById(effectID), length * 20, strength));
						} catch (Exception e) {
							notifyAdmins("loading block " + path);
						}
					}

					else if (blocks.contains(path + ".eff")) {
						try {
							// The stored id is 1-based, as typed in the command. One is subtracted
							// before it reaches BlockEffect.
							int id = blocks.getInt(path + ".eff.id") - 1;
							int data;
							int multiplier;

							if (blocks.contains(path + ".eff.data")) {
								data = blocks.getInt(path + ".eff.data");
							}

							else {
								data = 0;
							}

							if (blocks.contains(path + ".eff.multi")) {
								multiplier = blocks.getInt(path + ".eff.multi");
							}

							else {
								multiplier = 1;
							}

							effectList.put(Integer.parseInt(path), new BlockEffect(id, data, multiplier));
						} catch (Exception e) {
							notifyAdmins("loading block " + path);
						}
					}

					// Old format (id/strength/length directly under the block) is converted to the potion format
					else if (blocks.contains(path + ".id")) {
						int effectID = 0;
						int strength = 0;
						int length = 0;

						if (blocks.contains(path + ".id")) {
							effectID = blocks.getInt(path + ".id");

							if (blocks.contains(path + ".strength")) {
								strength = blocks.getInt(path + ".strength");
							}

							if (blocks.contains(path + ".length")) {
								length = blocks.getInt(path + ".length");
							}

							// addPotionBlock rewrites this entry under ".pot", saves the file and
							// runs a nested loadConfig. A stored strength or length of 0 or less
							// is not written.
							addPotionBlock(Integer.parseInt(path), effectID, length, strength);
						}

						else {
							blocks.set(path, null);
							return;
						}
					}
				} catch (Exception e) {
					notifyAdmins("Loading blocks path '" + path + "'");
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clearing the whole key first drops any earlier assignment of another kind for this block, so
	 * one block keeps exactly one action.
	 */
	public void addPotionBlock(int blockID, int effectID, int length, int strength) {
		try {
			blocks.set(Integer.toString(blockID), null);
			blocks.set(blockID + ".pot.id", effectID);
			// Zero or negative values are omitted, which makes loadConfig apply its defaults: 4
			// seconds and amplifier 0.
			if (length > 0) {
				blocks.set(blockID + ".pot.length", length);
			}
			if (strength > 0) {
				blocks.set(blockID + ".pot.strength", strength);
			}
			blocks.save(blocksFile);
			// The reload is needed because onPlayerMove reads only the maps and never the
			// configuration.
			loadConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addCommandBlock(int blockID, String command) {
		try {
			blocks.set(Integer.toString(blockID), null);
			blocks.set(blockID + ".cmd", command);
			blocks.save(blocksFile);
			loadConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Coordinates are stored as separate x, y and z keys under ".vec", which loadConfig reads with
	 * getDouble.
	 */
	public void addVectorBlock(int blockID, double x, double y, double z) {
		try {
			blocks.set(Integer.toString(blockID), null);
			blocks.set(blockID + ".vec.x", x);
			blocks.set(blockID + ".vec.y", y);
			blocks.set(blockID + ".vec.z", z);
			blocks.save(blocksFile);
			loadConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addEffectBlock(int blockID, int effectID, int data, int multiplier) {
		try {
			blocks.set(Integer.toString(blockID), null);
			blocks.set(blockID + ".eff.id", effectID);

			if (data != 0) {
				blocks.set(blockID + ".eff.data", data);
			}

			if (multiplier != 1) {
				blocks.set(blockID + ".eff.multi", multiplier);
			}

			blocks.save(blocksFile);
			loadConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the whole entry, whatever kind of action it held, then saves and reloads.
	 */
	public void removeBlock(int id) {
		try {
			blocks.set(Integer.toString(id), null);
			blocks.save(blocksFile);
			loadConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The message is logged, and operators who are online see it too.
	 */
	public void notifyAdmins(String s) {
		logger.warning("ePads error: " + s);
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.isOp() == true) {
				player.sendMessage(ChatColor.RED + "ePads error: " + s);
			}
		}
	}

	/**
	 * Metrics is built with this plugin and started. Only an IOException is caught, which is
	 * logged as a failed stats submission.
	 */
	public void metrics() {
		Metrics metrics;

		try {
			metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
			logger.info("[" + pluginName + "] Plugin Metrics: Failed to submit stats");
		}
	}

	/**
	 * A case-insensitive linear scan. It returns false for an empty alias array.
	 */
	public boolean equalsIgnoreCaseList(String arg, String[] equals) {
		for (String equal : equals) {
			if (equal.equalsIgnoreCase(arg))
				return true;
		}

		return false;
	}

	/**
	 * The error flag only changes the colour of the command names, red instead of white.
	 */
	public void sendCommands(CommandSender sender, boolean error) {
		ChatColor color;

		if (error) {
			color = ChatColor.RED;
		}

		else {
			color = ChatColor.WHITE;
		}

		sender.sendMessage(ChatColor.AQUA + pluginName + " commands:");
		sender.sendMessage(getCommandInfo(color, "/ePads add potion [EffectID] (Strength) (Length)", "assigns a potion effect to a block you are holding"));
		sender.sendMessage(getCommandInfo(color, "/ePads add command [Command]", "assigns a command to a block you are holding"));
		sender.sendMessage(getCommandInfo(color, "/ePads add vector [X] [Y] [Z]", "assigns a vector (speed) to a block you are holding"));
		sender.sendMessage(getCommandInfo(color, "/ePads add effect [EffectID] (Data) (Multiplier)", "assigns an effect to a block you are holding"));
		sender.sendMessage(getCommandInfo(color, "/ePads remove", "detaches an effect from a block you are holding"));
		sender.sendMessage(getCommandInfo(color, "/ePads list", "shows used block types"));
		sender.sendMessage(getCommandInfo(color, "/ePads reload", "reloads the block effects"));
		sender.sendMessage(getCommandInfo(color, "/ePads version", "shows the current plugin version"));
		sender.sendMessage(ChatColor.DARK_GRAY + "[Required] (Optional)");
	}

	public String getCommandInfo(ChatColor color, String command, String info) {
		// The empty string makes this a string concatenation, so the two ChatColor values turn
		// into their text codes.
		return color + "" + ChatColor.ITALIC + command + "   " + ChatColor.RESET + ChatColor.GRAY + "- " + info;
	}

	/**
	 * Callers always pass at least one element, so the trim of the trailing space has a character
	 * to remove. For example, ["kick", "%PLAYER%"] gives "kick %PLAYER%".
	 */
	public String argsToString(String[] args) {
		String finalString = "";

		for (String arg : args) {
			finalString += arg + " ";
		}

		finalString = finalString.substring(0, finalString.length() - 1);
		return finalString;
	}

	public void listBlocks(CommandSender sender) {
		// The kind of each row comes from the config keys, but the values shown come from the
		// loaded maps. An entry that failed to load fails inside its own try and is reported.
		for (String path : blocks.getKeys(false)) {
			try {
				int blockID = Integer.parseInt(path);
				String message = ChatColor.GOLD + Material.getMaterial(blockID).name() + " (" + blockID + ")" + ChatColor.GRAY + ": ";

				if (blocks.contains(path + ".cmd")) {
					try {
						message += "[" + ChatColor.YELLOW + "Command" + ChatColor.GRAY + "] " + ChatColor.ITALIC + cmdList.get(blockID);
					} catch (Exception e) {
						notifyAdmins("loading block " + path);
					}
				}

				else if (blocks.contains(path + ".vec")) {
					try {
						Vector vec = vectorList.get(blockID);
						double x = vec.getX();
						double y = vec.getY();
						double z = vec.getZ();

						message += "[" + ChatColor.GREEN + "Vector" + ChatColor.GRAY + "] " + ChatColor.ITALIC;
						message += "x" + x + " " + "y" + y + " " + "z" + z;
					} catch (Exception e) {
						notifyAdmins("loading block " + path);
					}
				}

				else if (blocks.contains(path + ".pot")) {
					try {
						PotionEffect pe = blockList.get(blockID);

						String name = pe.getType().getName();
						int id = pe.getType().getId();
						// Converts the stored amplifier and tick count back to the units the
						// command takes. For example, amplifier 1 and 60 ticks show as strength 2
						// and length 3.
						int strength = pe.getAmplifier() + 1;
						int length = pe.getDuration() / 20;

						message += "[" + ChatColor.BLUE + "Potion" + ChatColor.GRAY + "] " + ChatColor.ITALIC;
						message += "Type: " + name + " (" + id + ") " + "Strength: " + strength + " length: " + length;
					} catch (Exception e) {
						notifyAdmins("loading block " + path);
					}
				}

				else if (blocks.contains(path + ".eff")) {
					try {
						BlockEffect bEffect = effectList.get(blockID);
						Effect effect = bEffect.getEffect();
						// Back to the 1-based id that the command takes.
						int id = bEffect.getId() + 1;
						int data = bEffect.getData();
						int multiplier = bEffect.getMultiplier();

						String name = effect.name();

						message += "[" + ChatColor.LIGHT_PURPLE + "Effect" + ChatColor.GRAY + "] " + ChatColor.ITALIC;
						message += "Type: " + name + " (" + id + ") " + "Data: " + data + " multiplier: " + multiplier;
					} catch (Exception e) {
						e.printStackTrace();
						notifyAdmins("loading block " + path);
					}
				}

				// Each row is sent even if its detail part failed, so the player still sees the
				// block name and id.
				sender.sendMessage(ChatColor.GRAY + message);
			} catch (Exception e) {
				// Any failure in building a row is reported and logged, and the loop goes on to
				// the next key.
				notifyAdmins("Loading blocks path '" + path + "'");
				e.printStackTrace();
			}
		}
	}
}
