/*
 * Keeps a stack of open entities and sets result when the outermost one closes; ParseContext then
 * sees isFinished, pops this handler and takes the result. Matching is by local name and setting
 * by reflection, so renaming an entity field or a TYPES key changes which XML it reads.
 */
package com.e247.juke.net.parse;

import com.e247.juke.entities.*;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * Reads the entity elements of an answer, one generic handler for every type. An element named in
 * TYPES becomes an entity whose attributes set its fields of the same name; any other element is a
 * plain value, its text. Each entity or value is set on the field of its parent named after it, or
 * added to the list named for it in the plural ("track" to "tracks"). A serverStatus element is read
 * by a ServerStatusHandler, whose result is handed on here.
 */
class EntityHandler extends XmlHandlerBase {
	
	/**
	 * Keys must match element local names exactly, case included, and each class needs a
	 * no-argument constructor; "suggestions" maps to a plain ArrayList, so set simply appends its
	 * children in order.
	 */
	private static final Map<String, Class<?>> TYPES = Map.ofEntries(
			Map.entry("album", Album.class),
			Map.entry("artist", Artist.class),
			Map.entry("track", Track.class),
			Map.entry("playlist", Playlist.class),
			Map.entry("similarArtists", SimilarArtists.class),
			Map.entry("suggestions", ArrayList.class),
			Map.entry("suggestion", Suggestion.class),
			Map.entry("frontPage", FrontPage.class),
			Map.entry("genreList", GenreList.class),
			Map.entry("genreTopSales", GenreTopSales.class),
			Map.entry("mixtapes", Mixtapes.class),
			Map.entry("newReleases", NewReleases.class),
			Map.entry("playlistList", PlaylistList.class),
			Map.entry("error", ApiError.class),
			Map.entry("status", StatusEntity.class),
			Map.entry("updateResult", UpdateResult.class),
			Map.entry("deleteResult", DeletePlaylistResult.class),
			Map.entry("createResult", CreatePlaylistResult.class));
	
	private final Deque<Object> entities = new ArrayDeque<>();
	private Object result;
	
	EntityHandler(ParseContext context) {
		super(context);
	}
	
	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {
		// Each element starts with empty text, so a value element ends holding only its own
		// characters.
		text = "";
		if ("serverStatus".equals(localName)) {
			ServerStatusHandler handler = new ServerStatusHandler(context);
			context.push(handler);
			// Forwarding this opening tag lets the new handler see its own start; ParseContext
			// routes the later events to it until it finishes, then hands its result to handOn.
			handler.startElement(uri, localName, name, attributes);
			return;
		}
		Class<?> type = TYPES.get(localName);
		if (type == null)
			return;
		try {
			Object entity = type.getDeclaredConstructor().newInstance();
			for (int i = 0; i < attributes.getLength(); i++)
				set(entity, attributes.getLocalName(i), attributes.getValue(i));
			entities.push(entity);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String name) {
		// Any element not in TYPES is a value: e.g. <genre>rock</genre> inside genreList adds
		// "rock" to genres.
		if (!TYPES.containsKey(localName)) {
			set(entities.peek(), localName, text);
			return;
		}
		Object entity = entities.pop();
		// An empty stack means the outermost entity just closed; it becomes the result, which
		// makes isFinished true.
		if (entities.isEmpty())
			result = entity;
		else
			set(entities.peek(), localName, entity);
	}
	
	@Override
	void handOn(String localName, Object result) {
		set(entities.peek(), localName, result);
	}
	
	@Override
	public boolean isFinished() {
		return result != null;
	}
	
	@Override
	public Object getResult() {
		return result;
	}
	
	/**
	 * Sets the field of that name, or adds to the list of that name plus "s"; a name with neither is
	 * ignored.
	 */
	@SuppressWarnings("unchecked")
	private static void set(Object target, String name, Object value) {
		// A list target takes every value regardless of name, which is how suggestion entities
		// fill the suggestions ArrayList.
		if (target instanceof List) {
			((List<Object>) target).add(value);
			return;
		}
		try {
			// getDeclaredFields sees only one class's own fields, so walking up the superclasses
			// is what reaches inherited fields.
			for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
				for (Field field : type.getDeclaredFields()) {
					field.setAccessible(true);
					// Only fields declared exactly as List get the plural rule; both checks run on
					// every field, so a name matching nothing changes nothing, and an int field
					// parses a string such as "12" to 12.
					if (field.getName().equals(name + "s") && field.getType() == List.class)
						((List<Object>) field.get(target)).add(value);
					else if (field.getName().equals(name))
						field.set(target, (field.getType() == int.class) ? Integer.valueOf((String) value) : value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
