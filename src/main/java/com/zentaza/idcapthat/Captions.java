/*
 * Builds the pool of caption strings that the caption screen draws from. getCaptions creates a
 * fresh list of 160 fixed one-line captions on every call, shuffles it, and hands it to the
 * caller. The caller then picks entries from it at random. No state is kept between calls, so each
 * caller owns its own list and may change it without affecting anyone else.
 */
package com.zentaza.idcapthat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Captions {

	/**
	 * Static and stateless. Each call rebuilds and reshuffles the list, so two calls usually
	 * return the same entries in different orders.
	 */
	public static List<String> getCaptions() {
		
		// A new mutable ArrayList is made on each call, so nothing a caller adds, removes or
		// reorders carries over to later calls.
		List<String> captions = new ArrayList<String>();
		// Entries are plain display text in no meaningful order, because the shuffle below
		// discards their position. Lines can be added or removed freely, as long as at least one
		// remains.
		captions.add("I'm really not that cute");
		captions.add("Bad ass mother fucker");
		captions.add("I do anal");
		captions.add("How dry do you want it?");
		captions.add("I'm here for the gangbang");
		captions.add("Whoops, just shit myself");
		captions.add("I'll have what she's having");
		captions.add("I'm classy but I'm here to party");
		captions.add("I'm never doing heroin again");
		captions.add("Well this is boring");
		captions.add("Child please");
		captions.add("I need a drink");
		captions.add("Smells like pussy in here");
		captions.add("COCAINE!");
		captions.add("Ballin on a budget");
		// These ratings are ordinary strings shown exactly as written. Nothing parses them as
		// numbers.
		captions.add("5/10");
		captions.add("3/10");
		captions.add("9/10");
		captions.add("So hot right now");
		captions.add("Fuck it, YOLO");
		captions.add("Likes to be choked");
		captions.add("Why so serious?");
		captions.add("That got out of hand fast");
		captions.add("I hate myself");
		captions.add("Kind of a big deal");
		captions.add("Get that half boner away from me");
		captions.add("The price is wrong, bitch");
		captions.add("Pussy filler");
		captions.add("I like it when you call me big papa");
		captions.add("Teen pregnancy!");
		captions.add("More evil than Darth Vader");
		captions.add("Slob my knob");
		captions.add("You're gay");
		captions.add("I'm a grown-ass man");
		captions.add("Too drunk for this");
		captions.add("Milk was a bad choice");
		captions.add("This is worse than a handjob in the desert");
		captions.add("You know you're jealous");
		captions.add("Buncha squares");
		captions.add("Twins!");
		captions.add("Getting jiggy");
		captions.add("I haven't been fucked like that since grad school");
		// Nearly the same as the earlier "Kind of a big deal" entry, but the two are separate
		// strings. The phrase therefore has two chances of being picked.
		captions.add("I'm kind of a big deal");
		captions.add("Too hot to handle");
		captions.add("What's a girl like you doing in a nice place like this?");
		captions.add("And boom goes the dynamite!");
		captions.add("They call me stretch");
		captions.add("Needs a good dicking");
		captions.add("I don't get jokes. But I laugh anyway.");
		captions.add("Busted");
		captions.add("I fucked a goat");
		captions.add("She's not in the kitchen????");
		captions.add("The other other white meat");
		captions.add("Safety first bitches");
		captions.add("I'm just a little tipsy");
		captions.add("Fully torqued");
		captions.add("Derp derpy doooo");
		captions.add("I'm your worst fucking nightmare");
		captions.add("I'm never drinking again");
		captions.add("Tongue punch my fart box");
		captions.add("Masturbation is sex with someone I love");
		captions.add("Hung like a Hungarian hamster");
		captions.add("I was gonna make a gay joke, butt fuck it");
		captions.add("Sits at the kids table");
		captions.add("It's peanut butter jelly time");
		captions.add("One camera short of a porno");
		captions.add("Every school has someone like this");
		captions.add("I am to misbehave");
		captions.add("Conceived in a Cadillac");
		captions.add("I'd definitely tap that");
		captions.add("Likes the goof juice");
		captions.add("Nothing like a tall glass of poop juice");
		captions.add("DOES HE LOOK LIKE A BITCH???");
		// The percent sign is literal text. The caption screen passes captions to setText, not to
		// a format call, so it is never read as a format specifier.
		captions.add("60% of the time, it works every time");
		captions.add("Wipes with sandpaper");
		captions.add("Fratty as it gets");
		captions.add("Gettin' laid, gettin' paid");
		captions.add("Jam out with my clam out");
		captions.add("Call it what you wanna call it, I'm a fucking alcoholic");
		captions.add("Anatomically average");
		captions.add("Dubstep sucks");
		captions.add("Awkward");
		captions.add("What's up, vanilla face?");
		captions.add("Who needs birth control with a face like mine");
		captions.add("Gargle that shit");
		captions.add("Tigh like a fuckin' tiger");
		captions.add("Game changer");
		captions.add("Jacked");
		captions.add("10/10");
		captions.add("Holy derp kittens");
		captions.add("Just name your price big boy");
		captions.add("Flyest kid on the block");
		captions.add("Eye candy");
		captions.add("Gimme a consolation BJ");
		captions.add("BFF");
		captions.add("Sexy and I know it");
		captions.add("This is where things got out of hand");
		captions.add("This is self explainatory");
		captions.add("This gives me a major chubby");
		captions.add("I swear to drunk I'm not god");
		captions.add("You should see the other guy");
		captions.add("Thug life");
		captions.add("Bitches love smiley faces");
		captions.add("I have a bush like a porcupine");
		captions.add("Nine inches... AROUND");
		captions.add("Ew");
		captions.add("99 problems and they all bitches");
		captions.add("DOUCHER");
		captions.add("This is not what it looks like");
		captions.add("I'm a slut muffin");
		captions.add("They just hate me cause they ain't me");
		captions.add("I'm a total prick");
		captions.add("Suck a bag of dicks");
		captions.add("I'm just the girl next door");
		captions.add("Chode stroker");
		captions.add("U mad bro?");
		captions.add("Problem?");
		captions.add("You suck at hooking up");
		captions.add("I'm only here for the open bar");
		captions.add("Smile if you wet the bed!");
		captions.add("Sexual");
		captions.add("I can run faster horny than you can scared");
		captions.add("Are you staring at my tits?");
		captions.add("I see what you did there!");
		captions.add("Your argument is invalid");
		captions.add("This should be fucking illegal");
		captions.add("I'm an idiot");
		captions.add("My other cock is bigger");
		captions.add("Melts in your mouth, not in your hand");
		captions.add("I'd climb you like a tree");
		captions.add("Dreamy");
		captions.add("My favorite flavor of popsicle is dick");
		captions.add("Where is your god now?");
		captions.add("Rail and bail");
		captions.add("I remeber my first beer");
		captions.add("Stud finder");
		captions.add("I have a wide set vagina");
		captions.add("I wish I was single");
		captions.add("It's okay to be ugly but aren't you overdoing it?");
		captions.add("Dont try this at home");
		// Begins with a character written as a Unicode escape. The compiler turns the escape into
		// a single non-ASCII character before the string is stored, so it displays as one letter.
		captions.add("\u00d4Pussy");
		captions.add("More embarassing than sex with socks on");
		captions.add("Too ill to chill");
		captions.add("Abused");
		captions.add("Who the fuck is this guy?");
		captions.add("What would YOU do for a Klondike Bar?");
		captions.add("WHAT THE DEUCE?!");
		captions.add("Fake");
		// The semicolon is part of the string and displays as typed.
		captions.add("Haters can;t stop me");
		captions.add("Sorry I don't speak dumbass");
		captions.add("Point me to the nearest alcohol");
		captions.add("Have a shitty day!");
		captions.add("Gay");
		captions.add("I put the man in woman");
		captions.add("I eat glue");
		captions.add("It's raining men!");
		captions.add("I take orders");
		captions.add("Balls to the wall");
		captions.add("This is why you stay in school");
		// This is the last of the 160 entries, so a random index into this list runs from 0 to
		// 159.
		captions.add("Probably has crabs");
		
		// Uses a default random source, so the order differs from call to call, with every
		// ordering about equally likely.
		Collections.shuffle(captions);
		
		// The returned list is never empty, so callers can index it with nextInt of its size
		// without a zero check.
		return captions;
	}
}
