#!/bin/bash
# Writes the placeholder textures under src/main/assets/menu and src/main/assets/gameplay with
# ImageMagick: each is one solid shape, with a word where a button has no text of its own.
# Each is drawn at the size the game shows it and stored at the nearest power-of-two size
# (OpenGL ES 1.1 wants those); drawing stretches it back.
set -e
export LC_ALL=C.UTF-8
cd "$(dirname "$0")/../src/main/assets"
mkdir -p menu gameplay/cards
FONT=/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf

pot() { local p=1; while [ $((p * 3 / 2)) -le $1 ]; do p=$((p * 2)); done; echo $p; }

# shape FILE W H KIND FILL [WORD [INK [BORDER]]]; KIND: round, rect, circle, dot (half a circle's size), band (lower part)
shape() {
  local file=$1 w=$2 h=$3 fill=$5 word=$6 ink=${7:-white} border=${8:-none}
  local m=$((w < h ? w : h)) draw
  case $4 in
    round)  draw="roundrectangle 2,2 $((w - 3)),$((h - 3)) $((m / 6)),$((m / 6))" ;;
    rect)   draw="rectangle 0,0 $((w - 1)),$((h - 1))" ;;
    circle) draw="circle $((w / 2)),$((h / 2)) $((w / 2)),$((h / 2 - m / 2 + 2))" ;;
    dot)    draw="circle $((w / 2)),$((h / 2)) $((w / 2)),$((h / 2 - m / 4))" ;;
    band)   draw="roundrectangle 2,$((h * 11 / 20)) $((w - 3)),$((h - 3)) $((m / 8)),$((m / 8))" ;;
  esac
  local args=(-size ${w}x$h xc:none -fill "$fill" -stroke "$border" -strokewidth $((m / 24 + 2)) -draw "$draw")
  if [ -n "$word" ]; then
    local size=$((h * 45 / 100)) fit=$((w * 125 / (${#word} * 100 + 30)))
    [ $fit -lt $size ] && size=$fit
    args+=(-stroke none -fill "$ink" -font $FONT -pointsize $size -gravity center -annotate +0+0 "$word")
  fi
  convert "${args[@]}" -resize "$(pot $w)x$(pot $h)!" -define png:exclude-chunks=date,time PNG32:$file
}

# button NAME W H NORMAL PRESSED [WORD [INK]]: NAME.png, NAME_p.png (pressed, lighter), NAME_x.png (inactive, grey)
button() {
  shape menu/$1.png $2 $3 round "$4" "$6" "${7:-white}"
  shape menu/$1_p.png $2 $3 round "$5" "$6" "${7:-white}"
  shape menu/$1_x.png $2 $3 round '#7d7d7d' "$6" '#c4c4c4'
}

# buttons of the layouts (assets-src/layouts); deal, wide (restore last bet) and key (console digit)
# get their text from the code
button btn_hit       130 48 '#2e7d32' '#66bb6a' HIT
button btn_stand     130 48 '#c62828' '#ef5350' STAND
button btn_double    130 48 '#ef6c00' '#ffa726' DOUBLE
button btn_split     130 48 '#6a1b9a' '#ab47bc' SPLIT
button btn_insurance 130 48 '#00838f' '#26c6da' INSURANCE
button btn_surrender 130 48 '#5d4037' '#8d6e63' SURRENDER
button btn_clear     120 38 '#e65100' '#ff9800' CLEAR
button btn_deal      240 70 '#1565c0' '#42a5f5'
button btn_wide      320 40 '#00695c' '#26a69a'
button key            90 80 '#546e7a' '#90a4ae'
button btn_back      120 50 '#283593' '#5c6bc0' BACK
button btn_menu      100 48 '#37474f' '#78909c' MENU
button btn_yes       160 60 '#2e7d32' '#66bb6a' YES
button btn_no        160 60 '#c62828' '#ef5350' NO
button btn_ok        140 56 '#2e7d32' '#66bb6a' OK
button btn_exit      110 48 '#b71c1c' '#e57373' EXIT
button btn_settings  170 52 '#1565c0' '#42a5f5' SETTINGS
button btn_stats     170 52 '#1565c0' '#42a5f5' STATS
button btn_cards     170 52 '#1565c0' '#42a5f5' CARDS
button btn_help      170 52 '#1565c0' '#42a5f5' HELP
button btn_resume    250 60 '#2e7d32' '#66bb6a' RESUME
button btn_leave     250 60 '#c62828' '#ef5350' LEAVE
button btn_close      48 48 '#c62828' '#ef5350' ✕
button btn_about     160 45 '#1565c0' '#42a5f5' ABOUT
button btn_reset     160 45 '#c62828' '#ef5350' RESET
button btn_retry     180 60 '#2e7d32' '#66bb6a' RETRY
button btn_next      150 70 '#1565c0' '#42a5f5' NEXT
button btn_left       80 110 '#ffb300' '#ffe082' ◀ black
button btn_right      80 110 '#ffb300' '#ffe082' ▶ black
button btn_up         60 48 '#546e7a' '#90a4ae' ▲
button btn_down       60 48 '#546e7a' '#90a4ae' ▼

# checks: unchecked, checked (sound and music: checked means off)
shape menu/check_off.png 64 64 round '#eceff1' '' white '#546e7a'
shape menu/check_on.png  64 64 round '#2e7d32' ✓
shape menu/sound_on.png  200 60 round '#2e7d32' 'SOUND ON'
shape menu/sound_off.png 200 60 round '#b71c1c' 'SOUND OFF'
shape menu/music_on.png  200 60 round '#2e7d32' 'MUSIC ON'
shape menu/music_off.png 200 60 round '#b71c1c' 'MUSIC OFF'

# chips: a colour and the value; the inactive one (_n) grey
chip() {
  shape menu/$1.png 70 70 circle "$2" $1 "${3:-white}" white
  shape menu/$1_n.png 70 70 circle '#757575' $1 '#bdbdbd' '#9e9e9e'
}
chip 1 '#eeeeee' black
chip 5 '#d32f2f'
chip 10 '#1976d2'
chip 25 '#388e3c'
chip 50 '#f57c00'
chip 100 '#212121'
chip 500 '#7b1fa2'
chip 1000 '#fbc02d' black
chip 2000 '#ec407a'
chip 5000 '#6d4c41'
chip 10000 '#00897b'
chip 50000 '#c9a227' black

# cards: a hue by suit, lighter for low ranks and darker for high ones; eight backs, shadow, grey overlay
suits=(heart spades diamond club); hues=(0 220 30 130); marks=(♥ ♠ ♦ ♣)
ranks=(A 2 3 4 5 6 7 8 9 10 J Q K)
for s in 0 1 2 3; do
  for r in {0..12}; do
    l=$((88 - r * 4)); ink=black; [ $l -lt 56 ] && ink=white
    shape gameplay/cards/${suits[s]}_${ranks[r]}.png 108 153 round "hsl(${hues[s]},75%,$l%)" "${ranks[r]}${marks[s]}" $ink white
  done
done
backs=('#b71c1c' '#0d47a1' '#f9a825' '#4a148c' '#e65100' '#00838f' '#263238' '#ad1457')
for i in {0..7}; do
  shape gameplay/cards/back_$i.png 108 153 round "${backs[i]}" '' white white
  shape menu/suit_$i.png 108 153 round "${backs[i]}" '' white white
  shape menu/suit_${i}_on.png 108 153 round "${backs[i]}" ✓ '#ffd600' '#ffd600'
done
shape gameplay/cards/shadow.png 108 153 round 'rgba(0,0,0,0.35)'
shape gameplay/cards/card_gray.png 108 153 round 'rgba(60,60,60,0.5)'

# tables: the six felts (darker than any card), and the same colours on the new-table pictures
felts=('#1e5631' '#1a3a5c' '#5c1a1a' '#3d1a5c' '#1a4d45' '#4d331a')
for i in {1..6}; do
  shape gameplay/bg_gameplay_$i.png 64 64 rect "${felts[i - 1]}"
  shape menu/new_table_$i.png 200 110 round "${felts[i - 1]}" "TABLE $i" white white
done

# the shoe, the shuffle sign, the blackjack logo, the hand signs, the dots
shape menu/deck.png 108 153 round '#4e342e'
shape menu/deck_bottom.png 256 128 round '#3e2723'
shape menu/deck_top.png 256 128 band '#6d4c41'
shape menu/shuffle.png 80 80 circle '#ffca28' ↻ black
shape menu/logo.png 400 200 round '#ffb300' BLACKJACK black
shape menu/bg_points.png 64 64 circle '#1a237e' '' white white
shape menu/bg_points_2.png 96 64 round '#1a237e' '' white white
shape menu/bg_win.png 256 64 round '#2e7d32'
shape menu/bg_fail.png 256 64 round '#c62828'
shape menu/bg_draw.png 256 64 round '#455a64'
shape menu/dot_green_small.png 32 32 dot '#66bb6a'
shape menu/dot_green_big.png 32 32 circle '#00e676'

# start screens, free-money characters
shape menu/logo_studio.png 300 200 round '#37474f' STUDIO
shape menu/logo_publisher.png 300 200 round '#4e342e' PUBLISHER
shape menu/splash.png 400 240 round '#1b5e20' BLACKJACK white '#ffd54f'
faces=('#ffcc80' '#a1887f' '#ffab91' '#ce93d8' '#90caf9' '#a5d6a7' '#fff59d')
for i in {1..7}; do shape menu/character_$i.png 128 128 circle "${faces[i - 1]}"; done

# main menu items, ribbon, scroll bar, slider
shape menu/item_lights.png 500 320 round '#ffd54f'
shape menu/item_table.png 480 300 round '#2e7d32'
shape menu/item_locked.png 480 300 round '#424242'
shape menu/item_play.png 220 70 round '#c62828'
shape menu/ribbon_win.png 500 110 round '#2e7d32'
shape menu/ribbon_fail.png 500 110 round '#b71c1c'
shape menu/ribbon_bulbs.png 500 12 rect '#ffeb3b'
shape menu/scroll_track.png 36 236 round '#cfd8dc'
shape menu/scroll_thumb.png 36 60 round '#546e7a'
shape menu/slider_track.png 340 30 round '#b0bec5'
shape menu/slider_thumb.png 64 64 circle '#1565c0' '' white white
